package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A batch of questions and the user's current answer count (the round counter starts from it).
 */
data class QuestionListResponse(
    @SerializedName("questions") val questions: List<QuestionInfo> = emptyList(),
    @SerializedName("currentCount") val currentCount: Int = 1,
)
