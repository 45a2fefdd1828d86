package com.zq.zqbao.data.remote.model

/**
 * 保存食物目标响应
 */
data class SaveFoodTargetResponse(
    val success: Boolean = false,
    val target: FoodTargetData? = null
)
