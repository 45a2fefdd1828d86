package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class NovelTabDto(
    @SerializedName("key") val key: String = "",
    @SerializedName("name") val name: String = "",
)
