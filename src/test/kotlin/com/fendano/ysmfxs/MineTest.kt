package com.fendano.ysmfxs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.text.AnnotatedString
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The Mine tab of a guest (login offer, VIP summary), and About us with the filing number the server gives. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @Test fun mineTabOffersLoginToAGuestWithTheVipSummary() {
        app.launchAgreeing(null, "我的").tap("我的").waitFor("你好，一键登录领现金").waitFor("VIP" + server.user.get("vipLevel").asInt)
    }

    /** The support list's feedback row (an icon, no text; it did nothing before) opens the feedback form. */
    @Test fun feedbackRowOpensTheFeedbackForm() {
        val vip = "VIP" + server.user.get("vipLevel").asInt
        app.launchAgreeing(null, "我的").tap("我的").waitFor(vip).settle(2_000)
        val rows = compose.onAllNodes(hasClickAction() and
            SemanticsMatcher.expectValue(SemanticsProperties.Text, listOf(AnnotatedString(""))) and
            hasAnyAncestor(hasScrollAction() and hasAnyDescendant(hasText(vip))))
        compose.mainClock.autoAdvance = true
        rows[rows.fetchSemanticsNodes().size - 3].performScrollTo()
        compose.mainClock.autoAdvance = false
        rows[rows.fetchSemanticsNodes().size - 3].performClick()
        app.waitFor("产品建议")
    }

    /** A user refresh that finds the account cancelled (status 3) logs it out and registers a new guest, and says so. */
    @Test fun aCancelledAccountIsLoggedOutAndANewGuestRegistered() {
        app.launchAgreeing(null, "我的").tap("我的").waitFor("你好，一键登录领现金").settle(2_000)
        val guests = server.calls.count { it.startsWith("POST app/user/track ") }
        server.user.addProperty("status", 3)
        try {
            app.activity.sendBroadcast(Intent("com.fendano.ysmfxs.action.USER_REFRESH").setPackage(app.activity.packageName))
            app.waitUntil("a new guest registered") { server.calls.count { it.startsWith("POST app/user/track ") } > guests }
            app.waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "账户已注销，已为您创建新的游客账号" }
        } finally {
            server.user.addProperty("status", 1)
        }
    }

    @Test fun aboutUsShowsTheFilingNumber() {
        app.launchAgreeing("caipu_about_us", "关于我们")
        app.waitFor("京ICP备20260001号-1A")
    }

    @Test fun mineTabShowsTheFeedAdWhereTheServerOpensIt() = withPlacement("mineFeedAdOpen" to "1") {
        app.launchAgreeing(null, "我的").tap("我的").waitFor("你好，一键登录领现金")
        app.waitUntil("the feed ad in the Mine tab's slot") { feedAdShown(app.activity.window.decorView) }
    }

    /** The review flag (fk=1) in the Mine tab's placement answer keeps the slot empty, though the switch is on. */
    @Test fun theReviewFlagKeepsTheFeedAdSlotEmpty() = withPlacement("mineFeedAdOpen" to "1") {
        app.launchAgreeing(null, "我的")
        server.seeded("app/ad/placement").addProperty("fk", 1)
        val asked = server.calls.count { it.startsWith("GET app/ad/placement ") }
        app.tap("我的").waitFor("你好，一键登录领现金")
        app.waitUntil("the Mine tab's placement asked") { server.calls.count { it.startsWith("GET app/ad/placement ") } > asked }
        app.settle(3000)
        assertFalse(feedAdShown(app.activity.window.decorView))
    }

    /** Runs [test] with [change] in the seeded placement answer, restored afterwards (the stand-in outlives the test). */
    private fun withPlacement(change: Pair<String, String>, test: () -> Unit) {
        val placement = server.seeded("app/ad/placement")
        val before = placement.deepCopy()
        placement.addProperty(change.first, change.second)
        try { test() } finally {
            placement.entrySet().map { it.key }.forEach { placement.remove(it) }
            before.entrySet().forEach { (k, v) -> placement.add(k, v) }
        }
    }

    /** The stand-in's feed ad is a plain View that the render callback puts into the slot's FrameLayout. */
    private fun feedAdShown(view: View): Boolean = view is ViewGroup &&
        (view.javaClass == FrameLayout::class.java && view.childCount == 1 && view.getChildAt(0).javaClass == View::class.java ||
            (0 until view.childCount).any { feedAdShown(view.getChildAt(it)) })

    @After fun close() = app.close()

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
