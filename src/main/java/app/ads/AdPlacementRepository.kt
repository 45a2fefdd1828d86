/*
 * Fetches ad placement configuration and keeps related ad state in caches. requestAd moves work
 * onto the IO dispatcher and passes every filter argument to fetchAdPlacement. fetchPlacement is a
 * shortcut for interstitial lookups that skips saving. saveData copies fields of a fetched
 * AdPlacementData into AppPreferences, some always and some only when the caller opts in.
 * clearCache either clears or records entries in the shared FlowContextCache, depending on the
 * index and code id it is given.
 */
package app.ads

import app.settings.AppPreferences
import com.google.gson.Gson
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.AdPlacementData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class AdPlacementRepository(
    internal val apiService: ApiService,
    internal val prefs: AppPreferences,
    private val flowTypeStore: FlowContextCache
) {
    internal val gson = Gson()

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /**
     * Builds the placement endpoint with a query string made from the non-null parameters, in map
     * iteration order.
     */
    internal fun buildUrl(params: Map<String, Any?>): String {
        // Trimming both sides of the join leaves exactly one slash between the base and the path.
        val base = "${"https://api.ad-platform.example/api/".trimEnd('/')}/${"app/ad/placement".trimStart('/')}"
        // For example, a to 1 and b to null give the query a=1.
        val query = params.entries
            .filter { it.value != null }
            .joinToString("&") { "${it.key}=${it.value}" }

        // When the map is empty or every value is null, no question mark is added.
        return if (query.isBlank()) base else "$base?$query"
    }
    suspend fun saveData(
        data: AdPlacementData,
        isAdLogStatus: Boolean = false,
        isQuestionFkMax: Boolean = false,
        isWxShareStatus: Boolean = false
    ) {
        // 缓存微信AppID
        data.wxappId?.trim()?.let { wxAppId ->
            if (wxAppId.isNotEmpty()) {
                // A blank or whitespace-only id is not written, so whatever was cached before is
                // left in place.
                prefs.cacheWxAppId(wxAppId)
            }
        }

        // 缓存APP备案号
        data.beian?.trim()?.let { beian ->
            if (beian.isNotEmpty()) {
                prefs.cacheBeian(beian)
            }
        }

        // 其他缓存
        prefs.cacheYyAdvStatus(data.yyadvstatus)
        prefs.cacheMineFeedAdOpen(data.mineFeedAdOpen)
        // These three fields are written only when the caller sets the matching flag; with the
        // default false values they are left untouched.
        if (isAdLogStatus) prefs.cacheAdLogStatus(data.adlogstatus)
        if (isQuestionFkMax) prefs.updateQuestionFkMax(data.questionfKMax)
        if (isWxShareStatus) prefs.updateWxShareStatus(data.wxShareStatus)

        // 🔥 缓存最大限额
        prefs.cacheMaxAmount(data.maxAmount.toDouble())
        prefs.cacheFuliName(data.fuliName)
        // A rate of zero or below is not written, so the earlier cached rate stays.
        if (data.rate > 0.0) {
            prefs.updateRate(data.rate)
        }
        if (data.dhrate > 0.0) {
            // dhrate is stored through the ad max amount setter, separately from the maxAmount
            // cached above.
            prefs.setAdMaxAmount(data.dhrate)
        }
    }

    /**
     * 把 Map 中值不为空的条目拼成字符串
     */
    internal fun formatEntries(data: Map<String, Any?>): String {
        // For example, a to 1, b to null and c to x give {a/1, c/x}, and an empty map gives {}.
        return data.entries
            .filter { it.value != null }
            .joinToString(prefix = "{", postfix = "}") {
                "${it.key}/${it.value}"
            }
    }

    /**
     * 对外暴露的广告位请求接口
     */
    suspend fun requestAd(
        adType: AdType,
        sceneId: String,
        saveConfig: Boolean = true,
        flowType: Int? = null,
        adPosition: String? = null,
        placementName: String? = null,
        width: Int? = null,
        height: Int? = null
    ): AdPlacementData? = withContext(Dispatchers.IO) {
        // saveConfig is passed last here, after the size arguments, unlike its place in this
        // method's parameter list.
        return@withContext fetchAdPlacement(adType, sceneId, flowType, adPosition, placementName, width, height, saveConfig)
    }

    /**
     * 主 Tab 插屏的广告位（flowType = 113 + cpIndex）。
     */
    suspend fun fetchPlacement(flowType: Int): AdPlacementData? =
        requestAd(AdType.INTERSTITIAL, flowType.toFlowTypeName(), false, flowType)

    fun clearCache(
        adType: AdType,
        source: String,
        sequentialIndex: Int,
        flowType: String,
        flowId: String?,
        codeId: String?
    ) {
        // Each ad type maps to a fixed lowercase label, and this when has no else branch, so any
        // new AdType must be added here.
        val flowTypeValue = when (adType) {
            AdType.SPLASH -> "splash"
            AdType.FEED -> "feed"
            AdType.REWARDED -> "rewarded"
            AdType.INTERSTITIAL -> "interstitial"
            AdType.DRAW -> "draw"
            AdType.BANNER -> "banner"
        }
        // A blank flowType falls back to source for the saved context.
        val actualFlowType = if (flowType.isBlank()) source else flowType
        // With no positive index and no non-blank code id, contexts of this type are cleared; in
        // every other case one context is saved.
        if (sequentialIndex <= 0 && (codeId == null || codeId.isBlank())) {
            val normalizedFlowType = flowTypeValue.trim().lowercase()
            if (normalizedFlowType.isEmpty()) {
                return
            }
            flowTypeStore.clearFlowContextsByType(normalizedFlowType)
            // A blank flowId becomes null before the second clear runs.
            val normalizedFlowId = flowId?.trim()?.takeIf { it.isNotEmpty() }
            flowTypeStore.clearFlowContextsByTypeAndFlowId(normalizedFlowType, normalizedFlowId)
        } else {
            // Both the mapped label and the resolved flow type are stored with the index, flow id
            // and code id.
            flowTypeStore.saveFlowContext(sequentialIndex, flowTypeValue, actualFlowType, flowId, codeId)
        }
    }

}
