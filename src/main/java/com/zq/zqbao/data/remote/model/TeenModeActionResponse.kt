/*
 * Pairs a success flag with a TeenModeState; both default to false and empty values.
 */
package com.zq.zqbao.data.remote.model

data class TeenModeActionResponse(
    val success: Boolean = false,
    val state: TeenModeState = TeenModeState()
)
