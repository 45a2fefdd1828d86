/*
 * Gson request body that reports a desktop widget event so the server can grant a reward.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The defaults describe a pin_success action from desktop_widget; appWidgetId 0, an empty
 * requestId and widgetConfigId 0 are sent unless the caller passes real values.
 */
data class DesktopWidgetRewardRequest(
    @SerializedName("source")
    val source: String = "desktop_widget",
    @SerializedName("action")
    val action: String = "pin_success",
    @SerializedName("appWidgetId")
    val appWidgetId: Int = 0,
    @SerializedName("requestId")
    val requestId: String = "",
    @SerializedName("widgetConfigId")
    val widgetConfigId: Long = 0L
)
