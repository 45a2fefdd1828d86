/*
 * The push configurations, one item per vendor; the list is empty when absent.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class PushConfigListResponse(
    @SerializedName("list") val list: List<PushConfigItem> = emptyList(),
)

/**
 * A vendor's status code and its credentials; each credential field is nullable and stays null
 * when the reply leaves it out.
 */
data class PushConfigItem(
    @SerializedName("vendor") val vendor: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("appId") val appId: String? = null,
    @SerializedName("appKey") val appKey: String? = null,
    @SerializedName("appSecret") val appSecret: String? = null,
    @SerializedName("appToken") val appToken: String? = null,
    @SerializedName("masterSecret") val masterSecret: String? = null,
)
