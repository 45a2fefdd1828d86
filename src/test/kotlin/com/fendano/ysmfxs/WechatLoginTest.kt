package com.fendano.ysmfxs

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.AnnotatedString
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** WeChat login (login, issue 6) from the Mine tab's login pill. */
@RunWith(RobolectricTestRunner::class)
class WechatLoginTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    private fun openLogin(): AppRun {
        app.launchAgreeing(null, "我的")
        app.waitFor("我的").tap("我的").waitFor("一键登录领现金").settle(2_000)
        // The login pill: a button whose label is an image only, first in the Mine tab.
        compose.onAllNodes(hasClickAction() and
            SemanticsMatcher.expectValue(SemanticsProperties.Text, listOf(AnnotatedString(""))) and
            hasAnyAncestor(hasScrollAction() and hasAnyDescendant(hasText("VIP1"))))[0].performClick()
        return app.waitFor("手机号登录")
    }

    @After fun close() = app.close()

    /** The agreement is asked first; on a phone without WeChat the login stops there and nothing reaches the server. */
    @Test fun wechatLoginNeedsWechatOnThePhone() {
        openLogin()
        compose.onAllNodes(hasText("微信登录") and hasClickAction())[0].performClick()
        app.waitFor("确定").tap("确定").waitUntil("refused") { ShadowToast.getTextOfLatestToast() == "请先安装微信" }
        assertTrue(server.calls.none { it.contains("wechat-login") })
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
