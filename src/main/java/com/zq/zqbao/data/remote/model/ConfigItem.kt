/*
 * Gson maps a named setting from JSON; value and desc stay null when absent.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ConfigItem(
    @SerializedName("name") val name: String = "",
    @SerializedName("value") val value: String? = null,
    @SerializedName("desc") val desc: String? = null
)
