/*
 * Describes one video entry in a feed page: its name, cover and video URLs, and sort and status
 * numbers read from JSON.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CaipuVideoFeedItem(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("coverUrl")
    val coverUrl: String = "",
    @SerializedName("videoUrl")
    val videoUrl: String = "",
    @SerializedName("sort")
    val sort: Int = 0,
    @SerializedName("status")
    val status: Int = 0
)
