package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/** One page of the user's feedback tickets (`app/feedback/my`). */
data class MyFeedbackListResponse(
    @SerializedName("list") val list: List<MyFeedbackItem> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("page") val page: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 10,
    @SerializedName("hasMore") val hasMore: Boolean = false,
)
