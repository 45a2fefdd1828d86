/*
 * Models an ad-strategy reply read from JSON through Gson annotations, whose settings arrive
 * either nested under data or spread across the top-level fields. actualData turns both shapes
 * into one AdPlacementData, so callers read a single type whichever layout the server sent.
 * Several keys accept alternate spellings, and wxShareStatus is read through
 * FlexibleNullableIntAdapter.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * 广告策略响应。
 * 广告配置可位于顶层 [data] 内，也可直接平铺在顶层字段中；优先使用 [data]。
 */
data class AdPlacementResponse(
    val code: Int? = null,
    val message: String? = null,

    val data: AdPlacementData? = null,
    val scene: AdPlacementScene? = null,
    val placements: List<AdPlacementConfig>? = null,
    val group: List<AdPlacementGroupItem>? = null,
    val fk: Int = 0,
    val riskControl: AdRiskControl? = null,
    val flowType: Int = 0,
    val coinTypeKey: String? = null,
    val adPosition: String? = null,
    val showInterstitial: Boolean = false,
    val interstitialInterval: Int = 50,
    val closeButtonDelay: Int = 0,
    val autoLoadAdv: String = "0",
    val showPosition: Int? = null,
    val advCpTime: Int? = null,
    val cpTabs: Map<String, Int>? = null,
    val caipuDrawAdInterval: Int = 5,
    val splashOpen: String = "1",
    val yyadvstatus: String = "0",
    val mineFeedAdOpen: String = "0",
    @SerializedName(value = "adlogstatus", alternate = ["adLogStatus", "ad_log_status"])
    val adlogstatus: String = "1",
    @SerializedName("questionfKMax")
    val questionfKMax: Int = 20,

    val tokenRole: Int = 0,
    val effectiveRole: Int = 0,
    val fkSource: String? = null,
    @JsonAdapter(FlexibleNullableIntAdapter::class)
    @SerializedName(value = "wxShareStatus", alternate = ["wx_share_status", "wxsharestatus"])
    val wxShareStatus: Int? = null,
    val wxappId: String? = null,
    val beian: String? = null,
    val rate: Double = 0.4,
    val dhrate: Double = 10000.0,
    val maxAmount: Double = 0.0,
    @SerializedName(value = "fuliname", alternate = [])
    val fuliName: String? = null,
    @SerializedName(value = "bhds", alternate = [])
    val bhds: BhdsAdPlacement? = null,
) {
    /** 返回 [data]；没有时由顶层字段组装，顶层也没有相关字段时返回 null。 */
    fun actualData(): AdPlacementData? {
        // Nested data wins outright: once it is present, every top-level ad field is ignored, even
        // ones that differ from it.
        if (data != null) return data
        // Only these fields decide whether a flat config exists, because fields with non-null
        // defaults such as showInterstitial or splashOpen cannot show absence. flowType counts
        // only when positive: a reply with just code, message and flowType=0 returns null, while
        // flowType=2 alone builds an object. fk is not checked, so fk=5 with nothing else still
        // returns null.
        if (scene == null && placements == null && group == null && riskControl == null &&
            flowType <= 0 && coinTypeKey == null && adPosition == null && showPosition == null &&
            cpTabs == null && wxShareStatus == null
        ) {
            // Null means the reply carries no ad config at all, and callers must handle it.
            return null
        }
        // Copies the top-level fields one to one, and an absent cpTabs becomes an empty map. A
        // field added to both classes must also be passed here, or it is silently dropped for flat
        // replies.
        return AdPlacementData(
            scene = scene,
            placements = placements,
            group = group,
            fk = fk,
            riskControl = riskControl,
            flowType = flowType,
            coinTypeKey = coinTypeKey,
            adPosition = adPosition,
            showInterstitial = showInterstitial,
            interstitialInterval = interstitialInterval,
            closeButtonDelay = closeButtonDelay,
            autoLoadAdv = autoLoadAdv,
            showPosition = showPosition,
            advCpTime = advCpTime,
            cpTabs = cpTabs ?: emptyMap(),
            caipuDrawAdInterval = caipuDrawAdInterval,
            splashOpen = splashOpen,
            yyadvstatus = yyadvstatus,
            mineFeedAdOpen = mineFeedAdOpen,
            adlogstatus = adlogstatus,
            questionfKMax = questionfKMax,
            tokenRole = tokenRole,
            effectiveRole = effectiveRole,
            fkSource = fkSource,
            wxShareStatus = wxShareStatus,
            wxappId = wxappId,
            beian = beian,
            rate = rate,
            dhrate = dhrate,
            maxAmount = maxAmount,
            fuliName = fuliName,
            bhds = bhds,
        )
    }
}
