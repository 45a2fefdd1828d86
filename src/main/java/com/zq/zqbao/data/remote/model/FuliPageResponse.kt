/*
 * Gson model of the Fuli page response; every field has a default, so fields missing from the JSON
 * keep these defaults.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class FuliPageResponse(
    val header: FuliHeader = FuliHeader(),
    @SerializedName(value = "fuliConfig", alternate = ["fuliconfig", "fuli_config"])
    val fuliConfig: FuliConfig = FuliConfig(),
    @SerializedName("sectionTitle") val sectionTitle: String = "日常任务",
    @SerializedName("signConfig") val signConfig: FuliSignConfig = FuliSignConfig(),
    @SerializedName("signState") val signState: FuliSignState = FuliSignState(),
    val tasks: List<FuliTaskItem> = emptyList()
)
