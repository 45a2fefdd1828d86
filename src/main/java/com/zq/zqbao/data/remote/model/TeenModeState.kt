/*
 * Teen-mode snapshot of two flags and updatedAt, all false or zero by default.
 */
package com.zq.zqbao.data.remote.model

data class TeenModeState(
    val enabled: Boolean = false,
    val hasPassword: Boolean = false,
    val updatedAt: Long = 0L
)
