package com.zq.zqbao.data.remote.api

/**
 * 记录答题响应
 */
data class RecordAnswerResponse(
    val logId: Int = 0
)
