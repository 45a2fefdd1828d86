package com.zq.zqbao.data.remote.model

/**
 * 饮食记录删除响应
 */
data class DeleteFoodRecordResponse(
    val success: Boolean = false
)
