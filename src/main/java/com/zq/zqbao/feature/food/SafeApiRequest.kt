/*
 * Runs an API call and turns its response into a Result that holds only the data.
 */
package com.zq.zqbao.feature.food

import com.zq.zqbao.data.remote.response.ApiResponse

suspend fun <T> safeCall(errorPrefix: String, block: suspend () -> ApiResponse<T>): Result<T> {
    return runCatching {
        val resp = block()
        val body = resp.data
        // A missing body fails even when the server reports success.
        if (!resp.isSuccess || body == null) {
            throw IllegalStateException(resp.msg ?: errorPrefix)
        }
        body
    }.onFailure { it.message }
}
