/*
 * Holds a risk-control result: optional reason and message, plus waitSeconds defaulting to zero.
 */
package com.zq.zqbao.data.remote.model

data class TakudRiskControl(
    val reason: String? = null,
    val waitSeconds: Int = 0,
    val message: String? = null
)
