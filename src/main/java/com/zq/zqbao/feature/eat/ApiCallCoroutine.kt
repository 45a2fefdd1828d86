/*
 * Runs a suspending API request inside runCatching, so any thrown exception, an unsuccessful
 * response or a null data field all become a failed Result.
 */
package com.zq.zqbao.feature.eat

import com.zq.zqbao.data.remote.response.ApiResponse

private suspend fun <T : Any> apiCall(
    tag: String,
    block: suspend () -> ApiResponse<T>
): Result<T> {
    return runCatching {
        val response = block()
        if (!response.isSuccess() || response.data == null) {
            // The server message is preferred; the tag is only the failure text when the message
            // is null.
            throw IllegalStateException(response.msg ?: tag)
        }
        response.data!!
    }
}
