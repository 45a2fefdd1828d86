/*
 * Holds one walking-step page payload that Gson maps from JSON: step counts, sync and risk
 * details, exchange flags, and nested setting, rule and text data.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin adds a no-argument constructor, so keys missing
 * from the JSON keep these defaults; for example, needWechatBind stays true. The three walk status
 * fields also accept snake_case keys such as walk_status.
 */
data class WalkerPageResponse(
    val date: String? = null,
    val steps: Long = 0,
    val displaySteps: Long = 0,
    val selectedSteps: Long = 0,
    val selectedSource: String? = null,
    val lastSyncAt: String? = null,
    val riskStatus: String? = null,
    val riskReason: String? = null,
    val sourceSteps: WalkerSourceStepsData? = null,
    val exchangeGold: Long = 0,
    val pageState: String? = null,
    @SerializedName(value = "walkStatus", alternate = ["walk_status"])
    val walkStatus: String? = null,
    @SerializedName(value = "walkStatusCode", alternate = ["walk_status_code"])
    val walkStatusCode: Int? = null,
    @SerializedName(value = "walkStatusText", alternate = ["walk_status_text"])
    val walkStatusText: String? = null,
    val canExchange: Boolean = false,
    val canExchangeTime: Boolean = false,
    val exchanged: Boolean = false,
    val wechatBound: Boolean = false,
    val needWechatBind: Boolean = true,
    val exchangeRecord: WalkerRecordData? = null,
    val setting: WalkerSettingData? = null,
    val rules: List<WalkerRuleData>? = null,
    val texts: WalkerTextData? = null
)
