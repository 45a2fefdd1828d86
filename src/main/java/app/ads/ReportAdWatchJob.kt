/*
 * Reports an ad impression's value, such as ecpm, flow type and network names, to the backend. The
 * adpid is chosen from the ad type, source and reward info, and the request is then built
 * positionally. Any exception is printed rather than thrown.
 */
package app.ads

import com.zq.zqbao.data.remote.api.AdWatchInfoRequest
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.ReportAdWatchJob(
    manager: GroMoreAdManager,
    rit: String?,
    ecpm: Double,
    flowType: Int?,
    placement: String?,
    adType: AdType,
    overrideId: String?,
    source: AdSource?,
    rewardInfo: RewardInfo?,
    sdkInfo: AdSdkInfo?,
    adnName: String?,
    mediationRit: String?,
    primeRit: String?,
    extraInfo: String?
) {
    try {
        // 激励广告优先使用显式指定的 id，其次是广告源或奖励信息中的 codeId
        val adpid = if (adType == AdType.REWARDED) {
            overrideId?.takeIf { it.isNotBlank() }
                ?: if (source == null) {
                    rewardInfo?.codeId ?: adType.code
                } else {
                    source.codeId.ifBlank { adType.code }
                }
        } else if (source == null) {
            adType.code
        } else {
            source.codeId.ifBlank { adType.code }
        }
        // Arguments are positional, so their order must match the AdWatchInfoRequest constructor.
        // adnName fills two slots, and a null rit becomes an empty string.
        val request = AdWatchInfoRequest(
            rit.orEmpty(),
            0.0,
            ecpm,
            flowType,
            placement,
            adType.code,
            adpid,
            sdkInfo?.sdkRit,
            sdkInfo?.packageName,
            adnName,
            adnName,
            null,
            null,
            0,
            mediationRit,
            primeRit,
            extraInfo
        )
        manager.apiService.reportAdWatchInfo(request)
        "价值上报: ${adType.code}, flowType=${flowType ?: 0}, ecpm=$ecpm, adnName=$adnName, mediationRit=$mediationRit, primeRit=$primeRit".print()
    } catch (e: Exception) {
        "价值上报失败: ${e.message}".print()
    }
}
