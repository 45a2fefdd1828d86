/*
 * Request body carrying only deviceId, which Gson leaves out by default when it is null.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class AdGroupEnterRequest(
    @SerializedName("deviceId") val deviceId: String? = null
)
