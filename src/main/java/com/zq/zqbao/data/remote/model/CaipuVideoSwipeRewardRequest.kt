/*
 * Request body naming a video and an event; virtualPage is optional and null by default.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CaipuVideoSwipeRewardRequest(
    @SerializedName("videoId")
    val videoId: Long,
    @SerializedName("eventId")
    val eventId: String,
    @SerializedName("virtualPage")
    val virtualPage: Int? = null
)
