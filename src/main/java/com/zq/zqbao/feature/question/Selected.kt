/*
 * Answer result holding the chosen answer and whether it was correct.
 */
package com.zq.zqbao.feature.question

data class Selected(val selectedAnswer: String, val isCorrect: Boolean) : QuestionFeatureBase()
