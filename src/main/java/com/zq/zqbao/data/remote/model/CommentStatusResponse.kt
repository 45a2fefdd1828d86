/*
 * Gson-mapped reply on whether a market allows a comment submission, with monthly quota use and
 * the latest submission.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so any key missing from the JSON keeps its default; for example,
 * canSubmit stays false.
 */
data class CommentStatusResponse(
    @SerializedName("marketCode")
    val marketCode: String = "",
    @SerializedName("marketName")
    val marketName: String = "",
    @SerializedName("canSubmit")
    val canSubmit: Boolean = false,
    @SerializedName("monthlyLimit")
    val monthlyLimit: Int = 1,
    @SerializedName("usedCount")
    val usedCount: Int = 0,
    @SerializedName("state")
    val state: String = "",
    @SerializedName("stateText")
    val stateText: String = "",
    @SerializedName("latestSubmission")
    val latestSubmission: CommentSubmissionItem? = null,
)
