package com.zq.zqbao.feature.sleep

import kotlinx.coroutines.delay

private suspend fun SleepCoinViewModel.sleepTimerLoop() {
    // The first sync always runs; later ones only while still sleeping.
    var isFirstSync = true
    while (isFirstSync || isSleepingState(uiStateFlow.value.state)) {
        fetchCoinSuspend()
        // State is only checked again after each 60-second wait.
        delay(60_000L)
        isFirstSync = false
    }
    refreshJob?.cancel()
    refreshJob = null
}
