package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * One quiz question from app/question/list: the text, the right answer, one wrong answer and the
 * remark shown once it is answered.
 * Id 0 marks the built-in fallback questions.
 */
data class QuestionInfo(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("question") val question: String = "",
    @SerializedName("trueAnswer") val trueAnswer: String = "",
    @SerializedName("falseAnswer1") val falseAnswer1: String = "",
    @SerializedName("remark") val remark: String = "",
)
