package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class NovelStatusDto(
    @SerializedName("enabled") val enabled: Boolean = false,
)
