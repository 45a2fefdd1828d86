/*
 * Answer submission for one question; currentCount defaults to 1.
 */
package com.zq.zqbao.data.remote.api

data class SubmitAnswerRequest(
    val questionId: Int,
    val answer: String,
    val isCorrect: Boolean,
    val currentCount: Int = 1
)
