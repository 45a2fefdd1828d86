/*
 * Runs the reserve task's rewarded ad. It marks the owner as submitting and loading a video,
 * builds a unique transaction id and gives the chain manager a rewarded loader plus a fallback
 * loader wrapping it, for ad category 12. Afterwards it clears the video-loading flag and drops
 * the stored rewarded ad info.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity

import app.ads.AdType

import java.util.UUID

import kotlinx.coroutines.flow.update

internal class ReserveRewardTask(
    private val owner: FuliReserveViewModel,
    private val activity: Activity,
) {
    suspend fun run() {
        owner.uiState.update { it.copy(isSubmitting = true, isRewardVideoLoading = true) }
        try {
            // This gives "reserve_" followed by the UUID's 32 hex digits without dashes.
            val transId = "reserve_${UUID.randomUUID().toString().replace("-", "")}"
            val loader = FuliSuspendLoader(owner)
            val rewarded = ReserveRewardLoader(
                loader = loader,
                owner = owner,
                transId = transId,
                activity = activity,
            )
            owner.fuliRewardAdChainManager.loadRewardedOrFallback(
                activity = activity,
                adCategoryId = 12,
                pollSource = "reserve_task",
                transId = transId,
                rewardedLoader = loader,
                fallbackLoader = rewarded
            )
        } finally {
            // This runs on success, failure and cancellation alike. isSubmitting is not cleared
            // here.
            owner.uiState.update {
                it.copy(isRewardVideoLoading = false)
            }
            // The stored rewarded ad info is removed in every outcome as well.
            owner.advHelper.adInfoByType.remove(AdType.REWARDED)
        }
    }
}
