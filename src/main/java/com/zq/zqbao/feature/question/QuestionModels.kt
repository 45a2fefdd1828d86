package com.zq.zqbao.feature.question

import com.zq.zqbao.data.remote.model.QuestionTypeInfo

/** The quiz code names the served question-type model under this name. */
typealias QuestionType = QuestionTypeInfo

/** The answer state of the shown question: [Unanswered], then [Selected]. */
typealias AnswerState = QuestionFeatureBase

object Unanswered : QuestionFeatureBase()
