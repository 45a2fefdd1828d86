/*
 * Gson maps the result of an action onto this class: a toast, the next action status, a jump
 * target, and optional sign state, coin gain and reserve page.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and fields
 * missing from the JSON keep these defaults.
 */
data class FuliActionResponse(
    val taskKey: String = "",
    val toast: String = "",
    @SerializedName("nextActionStatus")
    val nextActionStatus: Int = 0,
    @SerializedName("jumpType")
    val jumpType: String = "",
    @SerializedName("jumpValue")
    val jumpValue: String = "",
    @SerializedName("signState")
    val signState: FuliSignState? = null,
    @SerializedName("gainCoin")
    val gainCoin: Int? = null,
    @SerializedName("yuyuePage")
    val yuyuePage: FuliReservePageResponse? = null
)
