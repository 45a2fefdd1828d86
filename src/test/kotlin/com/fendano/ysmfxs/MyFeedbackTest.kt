/*
 * Walks the feedback route as a user would: accepts the agreement, opens the history, pages to a
 * ticket's second image and closes the preview, then types and submits a supplement. It ends by
 * checking the body the server stored for that supplement. The server is started once for the
 * class by the companion and read through AppRun.server.
 */
package com.fendano.ysmfxs

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My feedback (from the form's history link): a ticket's images in the preview pager, then a supplement to it. */
@RunWith(RobolectricTestRunner::class)
class MyFeedbackTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @Test fun previewsImagesAndSupplementsATicket() {
        app.launch(route = "feedback").waitFor("同意并继续").tap("同意并继续").waitFor("历史反馈")
        app.tap("历史反馈").waitFor("提现页面打不开，一直在转圈。")
        // Index 1 is the ticket's second image, so the pager's counter reads 2/2.
        compose.onAllNodesWithContentDescription("反馈图片")[1].performClick()
        app.waitFor("2/2")
        // The stand-in serves no image, so the picture has no height: tapped through its click action.
        compose.onAllNodesWithContentDescription("预览图片")[0].performSemanticsAction(SemanticsActions.OnClick)
        app.waitUntil("preview closed") { !app.shows("2/2") }

        app.tap("补充反馈").waitFor("请补充详细问题和意见").settle(1000)
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("换了网络也一样")
        // Auto-advance is on only while scrolling so the scroll can finish; it is switched back
        // off for the rest of the test.
        compose.mainClock.autoAdvance = true
        compose.onNodeWithText("提交").performScrollTo()
        compose.mainClock.autoAdvance = false
        app.tap("提交").waitUntil("supplement sent") { server.stored.containsKey("app/feedback/supplement") }
        val sent = server.stored["app/feedback/supplement"]!!.asJsonObject
        // The supplement names the ticket whose text the history showed.
        assertEquals(5L, sent.get("ticketId").asLong)
        assertEquals("换了网络也一样", sent.get("content").asString)
        // After the submission, that ticket's text shows again.
        app.waitFor("提现页面打不开，一直在转圈。")
    }

    @After fun close() = app.close()

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
