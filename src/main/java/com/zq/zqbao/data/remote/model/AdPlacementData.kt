/*
 * Holds one payload of ad and app settings that Gson builds from JSON, where annotations choose
 * the JSON key names and, for one field, a custom adapter parses the value.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Every property except scene is nullable or has a default, so a constructor call needs only
 * scene. Switches such as autoLoadAdv, splashOpen, yyadvstatus and adlogstatus are Strings holding
 * "0" or "1" rather than Booleans, so they must be compared as text. The JSON key fuliname fills
 * fuliName. The key adLogStatus or ad_log_status also fills adlogstatus.
 */
data class AdPlacementData(
    val scene: AdPlacementScene?,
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
    val cpTabs: Map<String,Int> = mapOf(),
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
    /** Accepts the camelCase, snake_case and lowercase keys; value parsed leniently. */
    @JsonAdapter(FlexibleNullableIntAdapter::class)
    @SerializedName(value = "wxShareStatus", alternate = ["wx_share_status", "wxsharestatus"])
    val wxShareStatus: Int? = null,
    val wxappId: String? = null,
    val beian: String? = null,
    val rate: Double = 0.4,
    val dhrate: Double = 10000.0,
    val maxAmount: Double = 0.0,
    @SerializedName("fuliname") val fuliName: String? = null,
    @SerializedName("bhds") val bhds: BhdsAdPlacement? = null
)
