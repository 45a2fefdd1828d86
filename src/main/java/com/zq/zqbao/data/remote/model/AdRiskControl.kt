/*
 * Risk-control result: nullable reason and message, wait seconds defaulting to zero.
 */
package com.zq.zqbao.data.remote.model

data class AdRiskControl(
    val reason: String? = null,
    val waitSeconds: Int = 0,
    val message: String? = null
)
