/*
 * Holds an uploaded comment screenshot's URL plus its optional object key, MD5, MIME type and
 * size.
 */
package com.zq.zqbao.feature.fuli

data class UploadedCommentScreenshot(
    val objectKey: String?,
    val screenshotUrl: String,
    val screenshotMd5: String?,
    val screenshotMimeType: String?,
    val screenshotSize: Long?
)
