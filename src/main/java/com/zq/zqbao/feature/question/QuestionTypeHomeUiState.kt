/*
 * Holds the question-type home screen's loading flag, categories and optional error text.
 */
package com.zq.zqbao.feature.question

data class QuestionTypeHomeUiState(
    val loading: Boolean = false,
    val categories: List<QuestionType> = QuestionTypes.questionTypes,
    val errorMessage: String? = null,
)
