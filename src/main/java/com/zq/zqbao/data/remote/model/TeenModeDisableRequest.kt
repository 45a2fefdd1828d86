/*
 * Wraps one password, which is required and cannot be null.
 */
package com.zq.zqbao.data.remote.model

data class TeenModeDisableRequest(
    val password: String
)
