package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class QuestionListResponse(
    @SerializedName("list") val list: List<QuestionResponse> = emptyList(),
    @SerializedName("total") val total: Int = 0,
)
