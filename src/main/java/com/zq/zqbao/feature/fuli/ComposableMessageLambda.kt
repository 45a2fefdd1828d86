/*
 * Reusable composable lambda that renders a message string with PrizeErrorState.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.Composable

internal val ComposableMessageLambda: @Composable (String) -> Unit = { message ->
    PrizeErrorState(message)
}
