/*
 * Launches one coroutine in the given scope. It logs the eCPM, taskKey and sid, then hands the
 * eCPM and show context to the ad manager's overlay job.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 激励视频展示后的预估收益浮层：按 eCPM 折算的金额（元）经 [rewardOverlayJob] 封顶、定价后展示。
 */
internal class RewardCoroutine(
    private val adManager: AdManager,
    private val ceEcpm: Double,
    private val rewardContext: RewardShowContext,
    private val taskKey: String?,
) {
    fun start(scope: CoroutineScope): Job = scope.launch {
        AdLog.d("预估收益浮层: ecpmYuan=$ceEcpm, taskKey=$taskKey, sid=${rewardContext.sid}")
        // The sid goes in twice: inside the context and as its own argument; taskKey is only
        // logged.
        adManager.rewardOverlayJob(ceEcpm, rewardContext, rewardContext.sid)
    }
}
