/*
 * Step counts per source (sensor, Health Connect and WeChat), each 0 when absent.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class WalkerSourceStepsData(
    @SerializedName("sensor") val sensor: Int = 0,
    @SerializedName("healthConnect") val healthConnect: Int = 0,
    @SerializedName("wechat") val wechat: Int = 0,
)
