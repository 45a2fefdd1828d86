/*
 * Gson model for one desktop widget item: its title, subtitle, cover and icon URLs, and a target
 * type and value pair.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * When the item is built in Kotlin, every field defaults to an empty string, so fields that are
 * not passed are blank rather than null.
 */
data class DesktopWidgetItemResponse(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("subtitle")
    val subtitle: String = "",
    @SerializedName("coverUrl")
    val coverUrl: String = "",
    @SerializedName("iconUrl")
    val iconUrl: String = "",
    @SerializedName("targetType")
    val targetType: String = "",
    @SerializedName("targetValue")
    val targetValue: String = ""
)
