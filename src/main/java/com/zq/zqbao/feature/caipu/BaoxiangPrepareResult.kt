/*
 * Carries a success flag, an integer type and a message together.
 */
package com.zq.zqbao.feature.caipu

data class BaoxiangPrepareResult(
    val success: Boolean,
    val type: Int,
    val message: String
)
