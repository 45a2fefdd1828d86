/*
 * Holds the JSON payload for a comment creation submission, including screenshot metadata, which
 * Gson writes under keys matching each property name.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Only marketCode must be supplied; every other field is nullable and defaults to null, so callers
 * pass just the screenshot, app and device values they have.
 */
data class CommentCreateSubmissionRequest(
    @SerializedName("marketCode") val marketCode: String,
    @SerializedName("objectKey") val objectKey: String? = null,
    @SerializedName("screenshotUrl") val screenshotUrl: String? = null,
    @SerializedName("screenshotMd5") val screenshotMd5: String? = null,
    @SerializedName("screenshotMimeType") val screenshotMimeType: String? = null,
    @SerializedName("screenshotSize") val screenshotSize: Long? = null,
    @SerializedName("appPackage") val appPackage: String? = null,
    @SerializedName("commentLength") val commentLength: Int? = null,
    @SerializedName("appVersion") val appVersion: String? = null,
    @SerializedName("deviceIdHash") val deviceIdHash: String? = null
)
