/*
 * Wraps a suspending API call in a Result: the optional callback sees each returned response, and
 * only a successful response carrying data succeeds.
 */
package com.zq.zqbao.feature.walker

import com.zq.zqbao.data.remote.response.ApiResponse

suspend fun <T> apiCall(
    logTag: String,
    call: suspend () -> ApiResponse<T>,
    onResponse: ((ApiResponse<T>) -> Unit)?
): Result<T> {
    return runCatching {
        val response = call()
        onResponse?.invoke(response)
        if (response.isSuccess && response.data != null) {
            response.data!!
        } else {
            throw IllegalStateException(response.msg ?: logTag)
        }
    }
}
