package com.zq.zqbao.data.remote.api

/**
 * 记录答题请求
 */
data class RecordAnswerRequest(
    val questionId: Int,
    val answer: String,
    val isCorrect: Boolean,
    val currentCount: Int = 1,
    val type: String? = null
)
