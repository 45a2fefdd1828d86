/*
 * Fetches the question list and caches its questions and count on the view model, setting both to
 * null on failure.
 */
package com.zq.zqbao.feature.question

internal suspend fun QuestionViewModel.PrefetchNextQuestionsJob() {
    repository.getQuestionList()
        .onSuccess { response ->
            prefetchedQuestions = response.questions
            prefetchCount = response.currentCount
        }
        .onFailure {
            prefetchedQuestions = null
            prefetchCount = null
        }
}
