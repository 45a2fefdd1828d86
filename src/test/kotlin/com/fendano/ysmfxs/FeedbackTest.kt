package com.fendano.ysmfxs

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feedback form (route `feedback`): a short description is not sent; a full one is, then my feedback opens. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @Test fun submitsAFeedbackAndOpensMyFeedback() {
        app.launch(route = "feedback").waitFor("同意并继续").tap("同意并继续").waitFor("产品建议")
        app.tap("产品建议")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("太短了")
        submit().settle(1000)
        assertFalse(server.calls.any { it.startsWith("POST app/feedback/submit") })

        compose.onAllNodes(hasSetTextAction())[0].performTextInput("，提现页面一直在转圈，无法提现到微信。")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("13800000000")
        submit().waitUntil("feedback sent") { server.stored.containsKey("app/feedback/submit") }
        val sent = server.stored["app/feedback/submit"]!!.asJsonObject
        assertEquals("advice", sent.get("category").asString)
        assertEquals("太短了，提现页面一直在转圈，无法提现到微信。", sent.get("content").asString)
        assertEquals("13800000000", sent.get("contact").asString)
        app.waitFor("提现页面打不开，一直在转圈。").waitFor("补充反馈")
    }

    private fun submit(): AppRun {
        compose.mainClock.autoAdvance = true
        compose.onNodeWithText("提交").performScrollTo()
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("提交").performClick()
        return app.settle(100)
    }

    @After fun close() = app.close()

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
