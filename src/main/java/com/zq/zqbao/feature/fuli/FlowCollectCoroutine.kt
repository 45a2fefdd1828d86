/*
 * Feeds every coinFlow3 value to a DispatchingCollector; the Nothing return type means the
 * function ends only by throwing, such as on cancellation.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableState

internal suspend fun collectCoinFlow(viewModel: FuliViewModel, step: (Int, Int) -> Unit, lastFlushInMs: MutableState<Long?>): Nothing {
    viewModel.coinFlow3.collect(
        DispatchingCollector(6, step, lastFlushInMs)
    )
}
