package com.fendano.ysmfxs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The quiz page (route `question`): a question from the server, two options, the answer recorded. */
@RunWith(RobolectricTestRunner::class)
class QuizTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    private fun openQuiz(): AppRun {
        app.launch(route = "question").waitFor("同意并继续").tap("同意并继续")
        return app.waitFor("猕猴桃").waitFor("土豆")
    }

    @Test fun answeringRecordsTheAnswerAndShowsTheRemark() {
        openQuiz().tap("猕猴桃").waitUntil("answer recorded") { server.stored.containsKey("app/question/record") }
        val record = server.stored["app/question/record"]!!.asJsonObject
        assertEquals(11, record.get("questionId").asInt)
        assertTrue(record.get("isCorrect").asBoolean)
        app.waitFor("猕猴桃每百克")
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
