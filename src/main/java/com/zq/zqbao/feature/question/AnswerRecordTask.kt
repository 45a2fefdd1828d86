/*
 * Records one answer through the repository. A failure is not rethrown: it is tracked as an event
 * and logged, so callers carry on either way.
 */
package com.zq.zqbao.feature.question

import app.support.AppLog
import com.zq.zqbao.data.remote.model.QuestionInfo

internal suspend fun QuestionViewModel.submitAnswerRecord(
    fuliAnswer: QuestionInfo,
    fuliScore: String,
    isCorrect: Boolean,
    questionScore: Int
) {
    repository.recordAnswer(
        questionId = fuliAnswer.id,
        selected = fuliScore,
        isCorrect = isCorrect,
        earnedCoins = questionScore
    ).onFailure { ecpm ->
        trackQuestionEvent(
            "answer_record_fail",
            "questionId=${fuliAnswer.id},message=${normalizeComma(ecpm.message)}"
        )
        AppLog.d("记录答题失败: ${ecpm.message}")
    }
}
