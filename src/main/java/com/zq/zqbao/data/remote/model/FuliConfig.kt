package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 福利配置
 */
data class FuliConfig(
    @SerializedName(value = "activateRule", alternate = ["activate_rule", "activityRule", "activity_rule"])
    val activateRule: String = ""
)
