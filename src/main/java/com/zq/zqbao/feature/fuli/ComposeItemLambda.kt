/*
 * Reusable composable item lambdas: one draws a SpinPrizeRecordUi as a PrizeRecordRow inside a
 * lazy list, the other draws a WithdrawBroadcastItem inside animated content.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val ComposeItemLambda: @Composable LazyItemScope.(SpinPrizeRecordUi) -> Unit = { item ->
    PrizeRecordRow(item)
}

internal val WithdrawTickerLambda: @Composable AnimatedContentScope.(WithdrawBroadcastItem) -> Unit = { item ->
    WithdrawBroadcastItemRow(item)
}
