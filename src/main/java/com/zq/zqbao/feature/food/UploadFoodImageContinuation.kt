/*
 * Uploads a picked food image from a content Uri as a multipart field named "file". It reads the
 * whole image into memory and works out a MIME type. It takes the file name from the provider's
 * display name, or makes one up from a timestamp and an extension. The result is the server's
 * ApiResponse from apiService.uploadFoodImage.
 */
package com.zq.zqbao.feature.food

import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.zq.zqbao.data.remote.model.OssUploadItem
import com.zq.zqbao.data.remote.response.ApiResponse
import java.util.Locale

suspend fun FoodRepository.uploadFoodImage(imageUri: Uri): ApiResponse<OssUploadItem> {
    val contentResolver = context.contentResolver
    // The MIME type is chosen in order: the resolver's type, then a lookup by the lowercased path
    // extension, then image/jpeg. For example, a path ending ".PNG" resolves through "png" to
    // image/png.
    val mimeType = contentResolver.getType(imageUri)
        ?.trim()
        ?.takeIf { it.isNotBlank() }
        ?: MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(imageUri.path?.substringAfterLast('.', "")?.lowercase(Locale.ROOT).orEmpty())
        ?: "image/jpeg"
    // A null stream or an empty byte array makes error() throw IllegalStateException. The caller
    // gets an exception, not a failed ApiResponse.
    val bytes = contentResolver.openInputStream(imageUri)?.use { it.readBytes() }
        ?: error("无法读取菜品图片")
    if (bytes.isEmpty()) {
        error("菜品图片为空")
    }

    val fileBody = bytes.toRequestBody(mimeType.toMediaTypeOrNull())
    val fileName = contentResolver.query(
        imageUri,
        arrayOf(OpenableColumns.DISPLAY_NAME),
        null,
        null,
        null,
    )?.use { cursor ->
        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (nameIndex >= 0 && cursor.moveToFirst()) cursor.getString(nameIndex) else null
    }?.trim()
        .orEmpty()
        .ifBlank {
            // Used only when the display name is missing or blank. For example, image/png gives
            // "food_<millis>.png", and an unknown type falls back to "jpg".
            val extension = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(mimeType)
                ?.trim()
                ?.lowercase(Locale.ROOT)
                .orEmpty()
                .ifBlank { "jpg" }
            "food_${System.currentTimeMillis()}.$extension"
        }

    return apiService.uploadFoodImage(
        MultipartBody.Part.createFormData(
            name = "file",
            filename = fileName,
            body = fileBody,
        ),
    )
}
