/*
 * Fetches the ad placement configuration for one ad type and scene and, on success, saves parts of
 * it. The function resolves request keys, calls clearCache with them, sends the GET through
 * apiService, and unwraps the nested response data. A failed or empty response yields null. On
 * success it calls clearCache again with keys taken from the returned data, then writes through
 * saveData and prefs, with extra writes for splash requests.
 */
package app.ads

import app.settings.ReadStringOrDefaultOne
import com.zq.zqbao.data.remote.model.AdPlacementData
import com.zq.zqbao.data.remote.model.resolveBhdsAdSlotUserDataJson
import kotlinx.coroutines.CancellationException

/**
 * showPosition is stored on every successful call, but ad logic settings are updated only when
 * saveConfig is true.
 */
suspend fun AdPlacementRepository.fetchAdPlacement(
    adType: AdType,
    sceneId: String,
    flowType: Int?,
    adPosition: String?,
    placementName: String?,
    adWidth: Int?,
    adHeight: Int?,
    saveConfig: Boolean
): AdPlacementData? {
    try {
        val adFormat = adType.code
        // The first clearCache call and the request use these resolved keys, not the raw flowType
        // and adPosition arguments.
        val keys = ErrorReporter.resolveRequestKeys(flowType, adFormat, sceneId, adPosition, placementName)
        clearCache(
            adType,
            sceneId,
            keys.flowType,
            keys.adPosition,
            flowId = null,
            codeId = null
        )

        // This map only feeds the two log lines below. A blank sceneId shows there as null, while
        // the API call gets sceneId as given.
        val requestParams = mapOf(
            "adFormat" to adFormat,
            "sceneId" to sceneId.takeIf { it.isNotBlank() },
            "coinTypeKey" to keys.coinTypeKey,
            "flowType" to keys.flowType,
            "width" to adWidth,
            "height" to adHeight
        )
        MLog.i("广告位配置请求地址: GET ${buildUrl(requestParams)}")
        MLog.i(
            "广告位配置请求参数: query=${formatEntries(requestParams)}, body={}, saveConfig=$saveConfig"
        )

        val response = apiService.getAdPlacement(
            adFormat,
            sceneId,
            keys.coinTypeKey,
            keys.flowType,
            adWidth,
            adHeight
        )
        MLog.i("广告位配置请求返回: ${gson.toJson(response)}")
        val actualData = response.data?.actualData()
        // A non-success response and a missing inner payload both return null. hasOuterData and
        // hasInnerData in the log tell the two cases apart.
        val data = if (!response.isSuccess() || actualData == null) {
            MLog.i(
                "广告位配置请求无数据: adFormat=$adFormat, sceneId=$sceneId, flowType=${keys.flowType}, coinTypeKey=${keys.coinTypeKey}, width=${adWidth ?: 0}, height=${adHeight ?: 0}, responseCode=${response.code}, msg=${response.msg.orEmpty()}, hasOuterData=${response.data != null}, hasInnerData=${actualData != null}"
            )
            null
        } else {
            // Uses the first placement's id, or the scene's id when the placements list is null or
            // empty.
            val placementId = actualData.placements?.firstOrNull()?.placementId ?: actualData.scene?.placementId
            // A response flowType of zero or below counts as unset, so 0 falls back to
            // keys.flowType while 3 is kept.
            val cacheFlowType = actualData.flowType.takeIf { it > 0 } ?: keys.flowType
            // A blank or missing adPosition falls back to placementName, then placementId, then
            // sceneId. For example, "  " with no placementName and placementId "p1" gives "p1".
            val cacheAdPosition = actualData.adPosition?.trim().orEmpty().ifEmpty { placementName ?: placementId ?: sceneId }
            clearCache(adType, sceneId, cacheFlowType, cacheAdPosition, placementId, actualData.resolveBhdsAdSlotUserDataJson())
            MLog.i(
                "广告位配置请求成功: adFormat=$adFormat, sceneId=$sceneId, flowType=${actualData.flowType.takeIf { it > 0 } ?: keys.flowType}, coinTypeKey=${actualData.coinTypeKey.orEmpty()}, width=${adWidth ?: 0}, height=${adHeight ?: 0}, placements=${actualData.placements?.size ?: 0}, showInterstitial=${actualData.showInterstitial}, interstitialInterval=${actualData.interstitialInterval}, closeButtonDelay=${actualData.closeButtonDelay}, autoLoadAdv=${actualData.autoLoadAdv}, showPosition=${actualData.showPosition}, advCpTime=${actualData.advCpTime}, yyadvstatus=${actualData.yyadvstatus}, adlogstatus=${actualData.adlogstatus}, mineFeedAdOpen=${actualData.mineFeedAdOpen}, tokenRole=${actualData.tokenRole}, effectiveRole=${actualData.effectiveRole}, fk=${actualData.fk}, fkSource=${actualData.fkSource.orEmpty()}, maxAmount=${actualData.maxAmount}, questionfKMax=${actualData.questionfKMax}, cpTabs=${actualData.cpTabs}, fuliName=${actualData.fuliName.orEmpty()}, beian=${actualData.beian.orEmpty()}, wxShareStatus=${actualData.wxShareStatus ?: "null"}, wxappId=${actualData.wxappId.orEmpty()}, saveConfig=$saveConfig"
            )
            // All three saveData flags take the same value, so a non-splash request passes false
            // for each.
            val shouldCacheSplash = adType == AdType2.SPLASH
            saveData(actualData, shouldCacheSplash, shouldCacheSplash, shouldCacheSplash)
            if (adType == AdType2.SPLASH) {
                prefs.setCpTabsJson(gson.toJson(actualData.cpTabs))
            }
            prefs.setAdShowPosition(actualData.showPosition)
            if (saveConfig) {
                if (adType == AdType2.SPLASH) {
                    prefs.updateAdLogic(
                        showInterstitial = actualData.showInterstitial,
                        interstitialInterval = actualData.interstitialInterval,
                        closeButtonDelay = actualData.closeButtonDelay,
                        autoLoadAdv = actualData.autoLoadAdv,
                        advCpTime = actualData.advCpTime,
                        yyAdvStatus = actualData.yyadvstatus,
                        adLogStatus = actualData.adlogstatus
                    )
                } else {
                    // Only the splash request overwrites the stored adlogstatus
                    val storedAdlogstatus = ReadStringOrDefaultOne(prefs)()
                    prefs.updateAdLogic(
                        showInterstitial = actualData.showInterstitial,
                        interstitialInterval = actualData.interstitialInterval,
                        closeButtonDelay = actualData.closeButtonDelay,
                        autoLoadAdv = actualData.autoLoadAdv,
                        advCpTime = actualData.advCpTime,
                        yyAdvStatus = actualData.yyadvstatus,
                        adLogStatus = storedAdlogstatus
                    )
                }
            }
            actualData
        }
        return data
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        MLog.i(
            "广告位配置请求异常: adFormat=${adType.code}, sceneId=$sceneId, width=${adWidth ?: 0}, height=${adHeight ?: 0}, error=${e.message}"
        )
        // Any other failure, from the API call or from the prefs writes, is logged and returns
        // null like an empty response.
        return null
    }
}
