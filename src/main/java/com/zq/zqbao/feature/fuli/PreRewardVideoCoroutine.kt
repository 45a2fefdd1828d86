/*
 * Raises the submitting and loading flags, suspends in claimReward, then clears only the loading
 * flag and refreshes the page.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import kotlinx.coroutines.flow.update

private class PreRewardVideoCoroutine(
    private val viewModel: FuliReserveViewModel,
    private val activity: Activity
) {
    suspend fun run() {
        viewModel.uiState.update {
            it.copy(
                isSubmitting = true,
                isRewardVideoLoading = true
            )
        }
        viewModel.claimReward(activity)

        // This runs only after claimReward returns. isSubmitting is not reset in this code.
        viewModel.uiState.update {
            it.copy(isRewardVideoLoading = false)
        }

        viewModel.refreshPage()
    }
}
