/*
 * Gson model of the Fuli reserve page state: a state code, button text, click and action settings,
 * reward coins, reserve and claim dates and windows, rules and server time. Each key is read in
 * camelCase or snake_case, and absent keys keep the Kotlin defaults.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class FuliReservePageResponse(
    @SerializedName(value = "stateCode", alternate = ["state_code"])
    val stateCode: String = "",
    @SerializedName(value = "buttonText", alternate = ["button_text"])
    val buttonText: String = "",
    @SerializedName("clickable") val clickable: Boolean = false,
    @SerializedName(value = "actionType", alternate = ["action_type"])
    val actionType: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName(value = "rewardCoin", alternate = ["reward_coin"])
    val rewardCoin: Int = 0,
    @SerializedName(value = "reserveDate", alternate = ["reserve_date"])
    val reserveDate: String = "",
    @SerializedName(value = "claimDate", alternate = ["claim_date"])
    val claimDate: String = "",
    @SerializedName(value = "reserveWindow", alternate = ["reserve_window"])
    val reserveWindow: FuliReserveWindow = FuliReserveWindow(),
    @SerializedName(value = "claimWindow", alternate = ["claim_window"])
    val claimWindow: FuliReserveWindow = FuliReserveWindow(),
    @SerializedName(value = "adRequired", alternate = ["ad_required"])
    val adRequired: Boolean = true,
    @SerializedName(value = "ruleList", alternate = ["rule_list"])
    val ruleList: List<String> = emptyList(),
    @SerializedName(value = "serverTime", alternate = ["server_time"])
    val serverTime: String = ""
)
