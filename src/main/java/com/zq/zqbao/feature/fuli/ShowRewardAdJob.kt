/*
 * Shows a loaded rewarded ad and suspends until a callback resumes the continuation with a
 * RewardAdShowResult. The load callback, dismiss handler and completion listener share one
 * AtomicBoolean and the same failure message string. No cancellation handler is registered here,
 * unlike the interstitial wait.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import app.di.AdLoadCallback
import callbacks.AdDismissListener
import java.util.concurrent.atomic.AtomicBoolean

class ShowRewardAdJob(
    private val viewModel: FuliViewModel,
    private val param: Activity,
    private val value2: String
) {
    suspend fun run() = kotlinx.coroutines.suspendCancellableCoroutine<RewardAdShowResult> { cont ->
                val resumed = AtomicBoolean(false)
                viewModel.adManager.showRewardedAd(
                    activity = param,
                    callback = AdLoadCallback(value2, cont, resumed),
                    onDismiss = StepSensorCallback(value2, cont, resumed),
                    onComplete = AdDismissListener(6, resumed, value2)
                )
            }

}

/** Shows the loaded reward video and waits for its outcome (the flip-card and wheel chains). */
internal suspend fun FuliViewModel.runTaskClaim(activity: Activity, showFailMsg: String): RewardAdShowResult =
    ShowRewardAdJob(this, activity, showFailMsg).run()
