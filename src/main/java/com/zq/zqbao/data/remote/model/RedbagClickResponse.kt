/*
 * Click result holding a coin amount and a record id, both defaulting to zero.
 */
package com.zq.zqbao.data.remote.model

data class RedbagClickResponse(
    val coinAmount: Double = 0.0,
    val recordId: Int = 0,
)
