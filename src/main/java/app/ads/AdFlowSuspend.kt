/*
 * Turns callback-based interstitial and rewarded loading and interstitial showing into suspend
 * functions for the ad flow controller, and adds small key helpers. Each callback wrapper resumes
 * its coroutine at most once, guarded by an AtomicBoolean, so a late second callback is ignored.
 * Preloading the next reward catches any exception, runs the supplied error hook and yields null
 * instead of failing the flow.
 */
package app.ads

import android.app.Activity
import com.zq.zqbao.data.remote.model.AdPlacementData
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** 加载激励视频并等结果；失败为 false。 */
internal suspend fun AdFlowController.suspendLoadRewarded(codeId: String): Boolean =
    runCatching { LoadCoroutineStarter(this, codeId).invoke() == true }.getOrDefault(false)

/** 加载插屏并等结果；失败为 false。 */
internal suspend fun AdFlowController.suspendLoadInterstitial(codeId: String, activity: Activity): Boolean =
    suspendCancellableCoroutine { cont ->
        val done = AtomicBoolean(false)
        advHelper.loadInterstitial(codeId, object : AdCallback {
            override fun onSuccess() {
                if (done.compareAndSet(false, true)) cont.resume(true)
            }

            override fun onFail(code: Int, message: String) {
                if (done.compareAndSet(false, true)) cont.resume(false)
            }
        }, activity)
        // Marking done on cancellation makes any callback that arrives afterwards skip resume.
        cont.invokeOnCancellation { done.set(true) }
    }

/** 展示已加载的插屏，等它关闭（true）或展示失败（false）。 */
internal suspend fun AdFlowController.suspendAwaitInterstitialClosed(activity: Activity): Boolean =
    suspendCancellableCoroutine { cont ->
        val done = AtomicBoolean(false)
        advHelper.showInterstitial(activity, object : AdCallback {
            // A show success does not resume; the function waits for the close lambda below, so it
            // returns only once the ad has gone away.
            override fun onSuccess() {}

            override fun onFail(code: Int, message: String) {
                if (done.compareAndSet(false, true)) cont.resume(false)
            }
        }) {
            // If onFail already resumed with false, the flag makes this close resume a no-op.
            if (done.compareAndSet(false, true)) cont.resume(true)
        }
        cont.invokeOnCancellation { done.set(true) }
    }

/** 插屏期间预加载下一个激励视频；请求出错时 onPreloadError 并返回 null。 */
internal suspend fun AdFlowController.maybePreloadNextReward(
    flowType: Int,
    rewardTaskKey: String,
    sceneId: String,
    onPreloadError: suspend () -> Unit,
): RewardPreloadResult? = try {
    resolvePlacement(flowType, rewardTaskKey, sceneId) {
        advRequest.requestAd(AdType.REWARDED, sceneId, false, flowType, rewardTaskKey)
    }
} catch (e: Exception) {
    AdLog.e("激励预加载失败: flowType=$flowType, rewardTaskKey=$rewardTaskKey", e)
    onPreloadError()
    null
}

/** 广告流程的键：任务名与参数。 */
object AdConstants {
    fun buildKey(sceneName: String, sceneParam: String): String = "$sceneName|$sceneParam"
}

/** flowType 作为广告位名。 */
fun Int.toFlowTypeName(): String = "flow_$this"

/** 没有单独配置时，广告位 id 由 flowType 与任务名组成。 */
fun Int.toPlacementId(sceneName: String): String = "${this}_$sceneName"

/** 广告位请求的 flowType、金币类型与广告位。 */
internal object ErrorReporter {
    fun resolveRequestKeys(
        flowType: Int?,
        adFormat: String,
        sceneId: String,
        adPosition: String?,
        placementName: String?,
    ): FlowCoinKey {
        // The coin type key prefers a trimmed non-blank placementName, then the trimmed sceneId,
        // then adFormat. For example, placementName " " with sceneId "sign" gives "sign", and a
        // blank sceneId instead gives adFormat such as "rewarded". adPosition falls back to this
        // key, and a null flowType becomes 0.
        val coinTypeKey = placementName?.trim()?.takeIf { it.isNotEmpty() } ?: sceneId.trim().ifEmpty { adFormat }
        return FlowCoinKey(
            flowType = flowType ?: 0,
            coinTypeKey = coinTypeKey,
            adPosition = adPosition?.trim()?.takeIf { it.isNotEmpty() } ?: coinTypeKey,
        )
    }
}
