package com.zq.zqbao.feature.question

import com.zq.zqbao.data.remote.model.QuestionResponse
import com.zq.zqbao.data.remote.model.QuestionTypeInfo

/** The quiz code names the served question and question-type models under these names. */
typealias QuestionItem = QuestionResponse
typealias QuestionType = QuestionTypeInfo
