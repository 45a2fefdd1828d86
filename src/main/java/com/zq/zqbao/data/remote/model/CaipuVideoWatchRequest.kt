/*
 * Gson request body that sends one video identifier under the JSON key videoId.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CaipuVideoWatchRequest(
    @SerializedName("videoId") val videoId: Long
)
