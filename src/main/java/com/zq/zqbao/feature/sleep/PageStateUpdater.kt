/*
 * Ticks once a second while the UI state counts as sleeping. When the cached response resolves to
 * a different state, it republishes the page; otherwise it refreshes only the timer text and
 * reward label. On exit it cancels and clears pollJob.
 */
package com.zq.zqbao.feature.sleep

import kotlinx.coroutines.delay

private suspend fun SleepCoinViewModel.pageStateUpdater() {
    delay(1000L)
    while (isSleepingState(uiStateFlow.value.state)) {
        val response = pageResponse
        val derived = response?.let(::resolveState)
        val current = uiStateFlow.value
        if (derived != null && derived != current.state) {
            publishUiState(response)
        } else {
            val elapsed = formatSleepElapsed()
            // Without a cached response, the previous label is kept.
            val cubeLabel = response?.let { buildClaimHint(it, current.state) } ?: current.home.rewardLabel
            uiStateFlow.value = current.copy(
                home = current.home.copy(
                    elapsedText = elapsed,
                    rewardLabel = cubeLabel,
                ),
            )
        }
        delay(1000L)
    }
    pollJob?.cancel()
    pollJob = null
}
