package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/** A tab of the novel home or ranking page; the backend names its kind in one of several fields. */
data class NovelTabDto(
    @SerializedName("key") val key: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("description") val description: String? = null,
)
