/*
 * Request body for waking from sleep, with an optional record id and request id.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class SleepWakeRequest(
    @SerializedName("recordId")
    val recordId: Long? = null,
    @SerializedName("requestId")
    val requestId: String? = null
)
