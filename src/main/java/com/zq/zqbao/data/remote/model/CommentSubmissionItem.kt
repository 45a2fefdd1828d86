/*
 * Gson maps one comment submission from JSON onto this immutable class. Each numeric status and
 * reward status comes with its own display text, and all timestamps stay as raw strings.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson builds
 * through it, and any key missing from the JSON keeps its default, such as 0L, "" or false.
 */
data class CommentSubmissionItem(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("submissionNo") val submissionNo: String = "",
    @SerializedName("marketCode") val marketCode: String = "",
    @SerializedName("marketName") val marketName: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("rewardStatus") val rewardStatus: Int = 0,
    @SerializedName("rewardStatusText") val rewardStatusText: String = "",
    @SerializedName("rewardCoins") val rewardCoins: Int = 0,
    @SerializedName("screenshotUrl") val screenshotUrl: String = "",
    @SerializedName("rejectCode") val rejectCode: String = "",
    @SerializedName("rejectReason") val rejectReason: String = "",
    @SerializedName("reviewRemark") val reviewRemark: String = "",
    @SerializedName("reviewDeadline") val reviewDeadline: String = "",
    @SerializedName("submittedAt") val submittedAt: String = "",
    @SerializedName("reviewedAt") val reviewedAt: String = "",
    @SerializedName("rewardedAt") val rewardedAt: String = "",
    @SerializedName("resubmitCount") val resubmitCount: Int = 0,
    @SerializedName("duplicated") val duplicated: Boolean = false
)
