/*
 * Gson-mapped JSON body describing an uploaded comment screenshot, plus the app version and a
 * device hash.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, and Gson leaves null fields out by default, so only the values a
 * caller sets are sent.
 */
data class CommentResubmitSubmissionRequest(
    @SerializedName("objectKey")
    val objectKey: String? = null,
    @SerializedName("screenshotUrl")
    val screenshotUrl: String? = null,
    @SerializedName("screenshotMd5")
    val screenshotMd5: String? = null,
    @SerializedName("screenshotMimeType")
    val screenshotMimeType: String? = null,
    @SerializedName("screenshotSize")
    val screenshotSize: Long? = null,
    @SerializedName("commentLength")
    val commentLength: Int? = null,
    @SerializedName("appVersion")
    val appVersion: String? = null,
    @SerializedName("deviceIdHash")
    val deviceIdHash: String? = null,
)
