/*
 * Maps snake_case version, update and style keys from JSON onto camelCase properties via
 * SerializedName.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so every field must be supplied when this is built in Kotlin.
 */
data class AppConfig(
    @SerializedName("version_code") val versionCode: Int,
    @SerializedName("version_name") val versionName: String,
    @SerializedName("force_update") val forceUpdate: Boolean,
    @SerializedName("update_url") val updateUrl: String,
    @SerializedName("styles") val styles: DynamicStyles
)
