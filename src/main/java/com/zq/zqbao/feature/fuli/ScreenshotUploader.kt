/*
 * Sends imageBytes to uploadUrl in a synchronous OkHttp PUT on the repository's uploadClient, with
 * no content type. A non-2xx response throws IllegalStateException carrying the status code and
 * the first 180 characters of the body.
 */
package com.zq.zqbao.feature.fuli

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

// Uploads the screenshot bytes to the presigned URL with a PUT request.
class ScreenshotUploader(
    private val uploadUrl: String,
    private val imageBytes: ByteArray,
    private val clientHolder: FuliRepository
) {
    suspend fun invoke() {
        val request = Request.Builder()
            .url(uploadUrl)
            .put(imageBytes.toRequestBody(null))
            .build()
        val response = clientHolder.uploadClient.newCall(request).execute()
        // use closes the response on both paths, including when the throw leaves the block.
        response.use {
            if (!it.isSuccessful) {
                val errBody = it.body?.string() ?: ""
                throw IllegalStateException("上传截图失败(status=${it.code}): ${errBody.take(180)}")
            }
        }
    }
}
