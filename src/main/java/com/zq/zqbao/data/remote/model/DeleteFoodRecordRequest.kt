package com.zq.zqbao.data.remote.model

/**
 * 饮食记录删除请求
 */
data class DeleteFoodRecordRequest(
    val id: Long
)
