/*
 * Wraps an API call in a Result, which fails when the call throws, reports no success, or returns
 * null data.
 */
package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.response.ApiResponse

internal suspend fun <T> safeApiCall(
    tag: String,
    block: suspend () -> ApiResponse<T>
): Result<T> {
    val result = runCatching {
        val response = block()
        if (!response.isSuccess || response.data == null) {
            // error throws inside runCatching, so the failure carries the server's msg, or the tag
            // when msg is null.
            error(response.msg ?: tag)
        }
        response.data!!
    }
    return result
}
