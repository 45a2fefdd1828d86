/*
 * Drives the feedback form: after picking a category, it checks that submitting an empty and then
 * a short description makes no submit call. It then completes the description, adds a contact and
 * attaches a gallery photo by answering the picker's activity result. It submits and checks the
 * stored body, the upload call and the page that follows. submit scrolls to the button with the
 * clock running, then pauses the clock for the click.
 */
package com.fendano.ysmfxs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.File
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feedback form (route `feedback`): an empty or short description is not sent; a full one with a photo is, then my feedback opens. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @Test fun submitsAFeedbackAndOpensMyFeedback() {
        // The consent dialog comes before the route's screen, so it is accepted first.
        app.launch(route = "feedback").waitFor("同意并继续").tap("同意并继续").waitFor("产品建议")
        app.tap("产品建议")
        // An empty description is not sent, nor a short one.
        submit().settle(500)
        assertFalse(server.calls.any { it.startsWith("POST app/feedback/submit") })
        // Text fields are taken in screen order: index 0 is the description and index 1 the
        // contact.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("太短了")
        submit().settle(1000)
        assertFalse(server.calls.any { it.startsWith("POST app/feedback/submit") })

        // performTextInput appends, so the description becomes 太短了 followed by this text, which is
        // the exact content checked below.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("，提现页面一直在转圈，无法提现到微信。")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("13800000000")
        // A photo from the gallery (reading images already allowed) is uploaded and sent with it.
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val photo = File(app.activity.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(64) { 1 }) }
        compose.onNodeWithText("+").performScrollTo()
        app.tap("+").waitFor("从相册选择")
        compose.onNodeWithText("从相册选择").performScrollTo()
        app.tap("从相册选择")
        // The gallery does not run under Robolectric, so the test takes the picker's launch intent
        // and answers it with the file's URI.
        val pick = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        app.waitUntil("photo added") { compose.onAllNodesWithContentDescription("反馈图片").fetchSemanticsNodes().isNotEmpty() }
        submit().waitUntil("feedback sent") { server.stored.containsKey("app/feedback/submit") }
        val sent = server.stored["app/feedback/submit"]!!.asJsonObject
        assertEquals("advice", sent.get("category").asString)
        assertEquals("太短了，提现页面一直在转圈，无法提现到微信。", sent.get("content").asString)
        assertEquals("13800000000", sent.get("contact").asString)
        assertTrue(server.calls.any { it.startsWith("POST app/oss/upload/multiple ") })
        // The sent URL is the one returned by the upload, not the local file path.
        assertEquals(server.address + "/img/feedback-1.png", sent.getAsJsonArray("imageUrls")[0].asString)
        app.waitFor("提现页面打不开，一直在转圈。").waitFor("补充反馈")
    }

    private fun submit(): AppRun {
        // The clock advances freely while scrolling, so the scroll completes; it is paused before
        // the click, so afterwards time moves only through settle.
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
