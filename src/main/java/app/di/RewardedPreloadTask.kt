/*
 * Preloads a rewarded video ad for the main activity in order. It fetches the placement config
 * with a 10-second limit, requires auto loading to be on both server-side and locally, picks a
 * placement id, and reuses a ready cached ad or else starts an SDK load. Each early stop is logged
 * with the given reason. The activity's rewardedLoading flag is set just before the load call and
 * cleared here only when an exception escapes.
 */
package app.di

import app.support.AppLog

import app.ads.AdType
import com.fendano.ysmfxs.MainActivity
import com.zq.zqbao.data.remote.model.AdPlacementData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

class RewardedPreloadTask(
    private val reason: String,
    private val activity: MainActivity
) {
    suspend fun preload() {
        try {
            AppLog.d("主入口激励视频开始请求广告位: reason=$reason")
            // A timeout and a null fetch result both yield null and take the same early return. A
            // non-null result of another type fails the cast and reaches the generic handler.
            val adConfigData = withTimeoutOrNull(10_000L) {
                RewardAdFetchCoroutine(activity).run()
            } as AdPlacementData?
            if (adConfigData == null) {
                AppLog.d("主入口激励视频广告位请求失败或超时: reason=$reason")
                return
            }
            val enabledByServer = adConfigData.autoLoadAdv == "1"
            // The local setting is only read when the server has enabled auto loading.
            val enabledByLocal = enabledByServer && activity.prefs.autoLoadAdv.trim() == "1"
            // The server value must equal "1" exactly, while the local one is trimmed first, so "
            // 1 " passes but "true" does not.
            if (!enabledByServer || !enabledByLocal) {
                AppLog.d("主入口激励视频预加载跳过: 服务端或本地关闭 autoLoadAdv, placement=${adConfigData.autoLoadAdv}, prefs=${activity.prefs.autoLoadAdv}, reason=$reason")
                return
            }

            // The first entry of placements wins, and scene's id is used only when that yields
            // null. A blank id such as "  " is then rejected like a missing one.
            val codeId = adConfigData.placements?.firstOrNull()?.placementId ?: adConfigData.scene?.placementId
            if (codeId == null || codeId.isBlank()) {
                AppLog.d("主入口激励视频广告位为空: reason=$reason")
                return
            }

            if (activity.advHelper.isAdReady(AdType.REWARDED, codeId)) {
                activity.rewardedCodeId = codeId
                AppLog.d("主入口激励视频已有可用缓存: codeId=$codeId reason=$reason")
                return
            }

            val userId = activity.prefs.userId()
            // Raising the flag before the call means an exception from loadRewardVideo itself is
            // caught below and clears it.
            activity.rewardedLoading = true
            AppLog.d("主入口激励视频开始预加载SDK广告: codeId=$codeId userId=$userId reason=$reason")
            activity.advHelper.loadRewardVideo(
                codeId,
                userId,
                AdLoadCallback(activity, codeId, reason)
            )
        } catch (e: CancellationException) {
            // Cancellation also clears the flag but is rethrown, so the coroutine still stops.
            activity.rewardedLoading = false
            throw e
        } catch (e: Exception) {
            activity.rewardedLoading = false
            AppLog.d("主入口激励视频预加载异常: reason=$reason, error=${e.message}")
        }
    }
}
