/*
 * Zeroes the viewModel's stored ad loading and unavailable timestamps and both consecutive-failure
 * counters in uiDataStore, then flags the task list as reset.
 */
package com.zq.zqbao.feature.fuli

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.update
import settings.uiDataStore

class ResetFuliStateAction(private val viewModel: FuliViewModel) {
    suspend operator fun invoke() {
        viewModel.adGate.context.uiDataStore.edit { prefs ->
            prefs[adLoadingUntilKey] = 0L
            prefs[rewardAdLoadingUntilKey] = 0L
            prefs[interstitialLoadingUntilKey] = 0L
            prefs[rewardAdUnavailableUntilKey] = 0L
            prefs[interstitialUnavailableUntilKey] = 0L
            prefs[rewardAdConsecutiveFailuresKey] = 0
            prefs[interstitialConsecutiveFailuresKey] = 0
        }
        // This runs only after edit returns, so an exception from the write skips it.
        viewModel.taskListState.update { current ->
            current.copy(
                resetDone = true
            )
        }
    }
}
