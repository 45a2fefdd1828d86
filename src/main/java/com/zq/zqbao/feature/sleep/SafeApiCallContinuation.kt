/*
 * Runs an API block on the IO dispatcher and turns its ApiResponse into a Result, which succeeds
 * only when the response is marked successful and has non-null data.
 */
package com.zq.zqbao.feature.sleep

import com.zq.zqbao.data.remote.response.ApiResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun <T> safeApiCall(
    fallbackMessage: String,
    block: suspend () -> ApiResponse<T>,
): Result<T> = withContext(Dispatchers.IO) {
    try {
        val response = block()
        if (response.isSuccess && response.data != null) {
            Result.success(response.data!!)
        } else {
            throw IllegalStateException(response.msg ?: fallbackMessage)
        }
    } catch (throwable: Throwable) {
        // The throw above lands here too, so rejections and errors fail alike; a missing message,
        // or one starting with "HTTP " in any case, becomes fallbackMessage.
        val message = throwable.message
            ?.takeUnless { it.startsWith("HTTP ", ignoreCase = true) }
            ?: fallbackMessage
        Result.failure(Exception(message, throwable))
    }
}
