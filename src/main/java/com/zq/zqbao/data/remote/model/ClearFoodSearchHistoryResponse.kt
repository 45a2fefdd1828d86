package com.zq.zqbao.data.remote.model

/**
 * 清空搜索历史接口：{ "success": true }
 */
data class ClearFoodSearchHistoryResponse(
    val success: Boolean = false,
)
