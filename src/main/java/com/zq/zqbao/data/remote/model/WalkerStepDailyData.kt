/*
 * A day's chosen step count, the source it was selected from, and a risk status text.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class WalkerStepDailyData(
    @SerializedName("selectedSteps") val selectedSteps: Int = 0,
    @SerializedName("selectedSource") val selectedSource: String = "",
    @SerializedName("riskStatus") val riskStatus: String = "",
)
