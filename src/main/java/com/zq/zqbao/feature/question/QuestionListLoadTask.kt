/*
 * Loads the question list from the repository and resets the view model to its first question,
 * with loadingState set around the request. On failure it puts three built-in questions in place,
 * so the quiz can still run.
 */
package com.zq.zqbao.feature.question

import com.zq.zqbao.data.remote.model.QuestionInfo

internal suspend fun QuestionViewModel.loadQuestionList(
    wikiSubject: Boolean
) {
    trackQuestionEvent("question_list_request", "resetRoundProgress=$wikiSubject")
    loadingState.value = true
    answerResultState.value = Unanswered
    // Only a true flag rewinds the round index; the reload after a finished list passes false.
    if (wikiSubject) {
        roundIndexState.value = 0
    }
    repository.getQuestionList()
        .onSuccess { fuliIsCorrect ->
            questionList = ArrayList(fuliIsCorrect.questions)
            currentIndex = 0
            roundState.value = fuliIsCorrect.currentCount
            shuffleOptions()
        }
        .onFailure { fuliAnswer ->
            trackQuestionEvent("question_list_fail", "message=${normalizeComma(fuliAnswer.message)}")
            // The built-in questions use id 0, which startNextRewardRound skips when recording
            // answers.
            val wikiSubject = mutableListOf(
                QuestionInfo(
                    id = 0,
                    question = "中国的国旗叫什么名字？",
                    trueAnswer = "五星红旗",
                    falseAnswer1 = "伟大旗帜"
                ),
                QuestionInfo(
                    id = 0,
                    question = "中国的首都是哪里？",
                    trueAnswer = "北京",
                    falseAnswer1 = "上海"
                ),
                QuestionInfo(
                    id = 0,
                    question = "中国最长的河流是？",
                    trueAnswer = "长江",
                    falseAnswer1 = "黄河"
                )
            )
            questionList = ArrayList(wikiSubject)
            currentIndex = 0
            roundState.value = 1
            shuffleOptions()
        }
    // This runs after either the success or the failure branch.
    loadingState.value = false
}
