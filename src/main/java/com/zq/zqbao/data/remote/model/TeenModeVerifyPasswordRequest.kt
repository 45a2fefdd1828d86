/*
 * Wraps one non-null password, the same shape as the disable request.
 */
package com.zq.zqbao.data.remote.model

data class TeenModeVerifyPasswordRequest(
    val password: String
)
