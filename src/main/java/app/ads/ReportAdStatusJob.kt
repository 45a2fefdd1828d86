/*
 * Sends one ad status event to the backend as a bidding log entry, unless the remote switch reads
 * "0". Failures while building or sending the request are only printed, so the caller never sees
 * them.
 */
package app.ads

import app.settings.ReadStringOrDefaultOne
import com.zq.zqbao.data.remote.api.AdBiddingLogRequest
import kotlinx.coroutines.CoroutineScope
import java.util.Date

internal suspend fun CoroutineScope.ReportAdStatusJob(
    manager: GroMoreAdManager,
    adType: AdType,
    eventType: AdEventType,
    sdkInfo: AdSdkInfo?,
    adUnitId: String?,
    traceId: String?
) {
    // "0" 表示后台关闭了广告状态上报
    val reportSwitch = ReadStringOrDefaultOne(manager.settingsRepository)()
    if (reportSwitch == "0") {
        "广告状态上报已关闭: ${adType.code}/${eventType.code}".print()
        return
    }

    try {
        val sdkRit = sdkInfo?.sdkRit
        val packageName = sdkInfo?.packageName
        // Without an ad unit id, the reported id falls back to "<adType code>_<eventType code>".
        val ritValue = adUnitId ?: "${adType.code}_${eventType.code}"
        val createdAt = manager.dateFormat.format(Date())
        // reqType is the enum ordinal, so reordering AdEventType constants changes the values the
        // backend receives.
        val request = AdBiddingLogRequest(
            adSesssionId = traceId,
            reqType = eventType.ordinal,
            adType = adType.code,
            adName = adType.code,
            rewardPairId = sdkRit,
            rewardTaskKey = packageName,
            adId = ritValue,
            adTime = createdAt
        )
        manager.apiService.reportAdBiddingLog(request)
        "状态上报: ${adType.code}/${eventType.code}".print()
    } catch (e: Exception) {
        "状态上报失败: ${e.message}".print()
    }
}
