package com.zq.zqbao.feature.fuli

/**
 * Prepare outcome: success flag, an Int type code and a message.
 */
data class BaoxiangPrepareResult(
    val success: Boolean,
    val type: Int,
    val message: String
)
