/*
 * Wraps the feedback API calls in Kotlin Result values, and uploads attached images before any
 * submission. Both submit methods first pass their image list through uploadImages, which keeps
 * http(s) URLs as they are and sends local content URIs in one multipart upload. They then put the
 * resulting URLs into the request. The fetch and submit methods catch and log exceptions, and turn
 * a response that is not successful or has no data into a failure holding the server message or a
 * fixed fallback text. uploadImages throws instead, so its errors reach the caller's catch and the
 * submit request is never sent.
 */
package com.zq.zqbao.feature.feedback

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.FeedbackPageResponse
import com.zq.zqbao.data.remote.model.FeedbackSubmitRequest
import com.zq.zqbao.data.remote.model.FeedbackSupplementRequest
import com.zq.zqbao.data.remote.model.MyFeedbackListResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The Context's contentResolver must be able to open the local image URIs given to the submit
 * methods.
 */
class FeedbackRepository(
    private val apiService: ApiService,
    private val appContext: Context
) {

    /**
     * The Result type is inferred from the expression body. Any exception from the upload or the
     * API call becomes a failure. A blank contact is sent as null.
     */
    @JvmName("submitFeedback")
    suspend fun submitFeedback(
        content: String,
        contact: String,
        category: String?,
        images: List<String>
    ) = try {
        // This runs before the request is built, so an upload error skips the submit call
        // entirely.
        val uploadedImages = uploadImages(images)
        val response = apiService.submitFeedback(
            FeedbackSubmitRequest(
                category = category.orEmpty(),
                content = content,
                contact = contact.takeIf { it.isNotBlank() },
                imageUrls = uploadedImages
            )
        )
        val body = response.data
        // Success needs both the success flag and a non-null data payload, so a successful
        // response without data still yields a failure.
        if (response.isSuccess && body != null) {
            Result.success(body)
        } else {
            Result.failure(IllegalStateException(response.msg ?: "提交失败"))
        }
    } catch (e: Exception) {
        Log.e(TAG, "submitFeedback error: ${e.message}", e)
        Result.failure(e)
    }

    /**
     * page and pageSize go to the API unchanged; no range check happens here.
     */
    @JvmName("fetchMyFeedback")
    suspend fun fetchMyFeedback(page: Int, pageSize: Int): Result<MyFeedbackListResponse> {
        return try {
            val response = apiService.getMyFeedback(page = page, pageSize = pageSize)
            val body = response.data
            if (response.isSuccess && body != null) {
                Result.success(body)
            } else {
                Result.failure(IllegalStateException(response.msg ?: "获取反馈列表失败"))
            }
        } catch (e: Exception) {
            Log.e(TAG, "getMyFeedback error: ${e.message}", e)
            Result.failure(e)
        }
    }

    @JvmName("fetchPageConfig")
    suspend fun fetchPageConfig(): Result<FeedbackPageResponse> {
        return try {
            val response = apiService.getFeedbackPageConfig()
            val body = response.data
            if (response.isSuccess && body != null) {
                Result.success(body)
            } else {
                Result.failure(IllegalStateException(response.msg ?: "获取反馈配置失败"))
            }
        } catch (e: Exception) {
            Log.e(TAG, "getPageConfig error: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Same flow as submitFeedback: images are uploaded first, then the text and URLs are sent for
     * the existing feedback id.
     */
    @JvmName("submitSupplement")
    suspend fun submitSupplement(
        ticketId: Long,
        content: String,
        images: List<String>
    ) = try {
        val uploadedImages = uploadImages(images)
        val response = apiService.submitFeedbackSupplement(
            FeedbackSupplementRequest(
                ticketId = ticketId,
                content = content,
                imageUrls = uploadedImages
            )
        )
        val body = response.data
        if (response.isSuccess && body != null) {
            Result.success(body)
        } else {
            Result.failure(IllegalStateException(response.msg ?: "补充失败"))
        }
    } catch (e: Exception) {
        Log.e(TAG, "submitSupplement error: ${e.message}", e)
        Result.failure(e)
    }

    suspend fun uploadImages(images: List<String>): List<String> {
        val normalizedInputs = images
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .distinct()
        // Once blanks and duplicates are removed, an empty list makes no network call.
        if (normalizedInputs.isEmpty()) return emptyList()

        val remoteImages = normalizedInputs.filter { it.isRemoteUrl() }
        val localUris = normalizedInputs.filterNot { it.isRemoteUrl() }
        // If every entry is already remote, the list is returned without uploading.
        if (localUris.isEmpty()) return remoteImages

        // index counts only local entries, so fallback file names are numbered from 1 within this
        // upload batch.
        val multiparts = localUris.mapIndexed { index, uriText ->
            val uri = Uri.parse(uriText)
            val resolver = appContext.contentResolver
            val rawMimeType = resolver.getType(uri)
            // A missing or blank type from the resolver falls back to JPEG, which also drives the
            // extension fallback below.
            val mimeType = rawMimeType?.trim()?.takeIf { it.isNotBlank() } ?: "image/jpeg"
            // Each image is read fully into memory. A stream that cannot be opened, or is empty,
            // aborts the whole batch.
            val bytes = resolver.openInputStream(uri)?.use { it.readBytes() }
                ?: throw IllegalStateException("无法读取图片数据")
            if (bytes.isEmpty()) {
                throw IllegalStateException("图片内容为空")
            }
            // The provider's display name is used when present. If the cursor, column or row is
            // missing, or the name is blank, a name is built instead, e.g. feedback_<millis>_2.png
            // for the second local image of type image/png, or .jpg when no extension is known.
            val fileName = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor ->
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex >= 0 && cursor.moveToFirst()) cursor.getString(nameIndex) else null
                }
                ?.trim()
                .orEmpty()
                .ifBlank {
                    val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                        ?.trim()
                        ?.lowercase()
                        .orEmpty()
                        .ifBlank { "jpg" }
                    "feedback_${System.currentTimeMillis()}_${index + 1}.$ext"
                }
            val fileBody = bytes.toRequestBody(mimeType.toMediaTypeOrNull())
            MultipartBody.Part.createFormData("files", fileName, fileBody)
        }

        // All files go in one request under the part name files, with a plain-text type field set
        // to feedback.
        val typeBody = "feedback".toRequestBody("text/plain".toMediaTypeOrNull())
        val response = apiService.uploadFeedbackImages(multiparts, typeBody)
        val uploadedItems = response.data
        if (!response.isSuccess || uploadedItems == null) {
            throw IllegalStateException(response.msg ?: "上传反馈图片失败")
        }
        // Blank URLs from the server are dropped, and if none remain the upload counts as failed
        // even though the response reported success.
        val uploadedUrls = uploadedItems
            .map { it.url.trim() }
            .filter { it.isNotBlank() }
        if (uploadedUrls.isEmpty()) {
            throw IllegalStateException("上传反馈图片失败")
        }
        // Uploaded URLs first, followed by the remote URLs that were kept as-is.
        return (uploadedUrls + remoteImages).distinct()
    }

    /**
     * Checks the scheme case-insensitively after trimming; anything else, such as file or content
     * URIs, counts as local.
     */
    private fun String.isRemoteUrl(): Boolean {
        val value = trim().lowercase()
        return value.startsWith("http://") || value.startsWith("https://")
    }

    private companion object {
        private const val TAG = "FeedbackRepository"
    }
}
