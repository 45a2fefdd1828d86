/*
 * Holds styling values read by Gson from snake_case JSON keys; colours stay raw strings, while
 * size and margin are plain integers.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class DynamicStyles(
    @SerializedName("primary_color") val primaryColor: String,
    @SerializedName("background_color") val backgroundColor: String,
    @SerializedName("text_color") val textColor: String,
    @SerializedName("font_size") val fontSize: Int,
    @SerializedName("margin") val margin: Int
)
