/*
 * Collects the ad show state flow, giving four caller-owned Compose states to FuliSpinCollector to
 * update on each emission.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableState

private suspend fun FuliViewModel.loadStateCoroutine(
    loadingState: MutableState<Boolean>,
    failedState: MutableState<Boolean>,
    messageState: MutableState<String>,
    indexState: MutableState<Int>
) = adShowState.flow.collect(
    FuliSpinCollector(loadingState, failedState, messageState, indexState, 1)
)
