package com.zq.zqbao.feature.wechatgroup

import com.zq.zqbao.data.remote.response.ApiResponse

/** Runs an API call and unwraps its data; fails with the server message, or the tag when there is none. */
internal suspend fun <T> requestBlock(
    logTag: String,
    block: suspend () -> ApiResponse<T>
): Result<T> {
    return runCatching {
        val response = block()
        // A successful response with null data also fails; a null msg falls back to logTag.
        val body = response.data.takeIf { response.isSuccess() && it != null }
            ?: throw IllegalStateException(response.msg ?: logTag)
        body
    }
}
