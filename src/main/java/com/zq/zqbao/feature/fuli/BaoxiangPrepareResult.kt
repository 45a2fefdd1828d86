/*
 * Immutable result value whose reward fields default to zero, unit 金币, an empty title and no URL.
 */
package com.zq.zqbao.feature.fuli

data class BaoxiangPrepareResult(
    val success: Boolean,
    val type: Int,
    val message: String,
    val reward: Int = 0,
    val unit: String = "金币",
    val title: String = "",
    val rewardUrl: String? = null
)
