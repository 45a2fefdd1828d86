package com.fendano.ysmfxs

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Mine tab -> SMS login, and Mine tab -> the referral centre, as a user taps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class NavAgentTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @After fun close() = app.close()

    /** A wrong number is refused before any request; the login waits for the agreement; the code login saves the phone user. */
    @Test fun smsLoginFromMineTab() {
        app.openMine().waitFor("一键登录领现金")
        compose.imageOnlyButtons()[0].performClick()
        app.waitFor("手机号登录").tap("手机号登录").waitFor("获取验证码")
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("1380013800")
        app.tap("获取验证码").waitUntil("wrong number refused") { ShadowToast.getTextOfLatestToast() == "请输入正确的手机号" }
        assertFalse(server.calls.any { it.startsWith("POST app/auth/send-code ") })
        fields[0].performTextReplacement("13800138000")
        app.tap("获取验证码").waitUntil("code sent") { server.stored.containsKey("app/auth/send-code") }
        assertEquals("13800138000", server.stored["app/auth/send-code"]!!.asJsonObject.get("phone").asString)
        fields[1].performTextInput("123456")
        app.tap("确 定").waitFor("请先阅读并同意《用户协议》和《隐私政策》")
        assertFalse(server.stored.containsKey("app/auth/code-login"))
        app.tap("同意").tap("确 定").waitUntil("logged in") { server.stored.containsKey("app/auth/code-login") }
        val login = server.stored["app/auth/code-login"]!!.asJsonObject
        assertEquals("13800138000", login.get("phone").asString)
        assertEquals("123456", login.get("code").asString)
        app.waitUntil("login screen left") { !app.shows("获取验证码") }
    }

    /** The agent home shows the user card and the stats of app/agent/home. */
    @Test fun agentHomeFromMineShareRow() {
        app.openAgentHome(compose).waitFor("游客1001").waitFor("¥5.00").waitFor("¥0.50").waitFor("2人")
        assertTrue(server.calls.any { it.startsWith("GET app/agent/home ") })
    }

    /** Wallet from the agent home: the default WeChat amount is withdrawn; more than the balance is refused before any request. */
    @Test fun walletWithdrawalFromAgentHome() {
        app.openAgentHome(compose).tap("我的钱包").waitFor("立即提现").waitFor("10")
        app.tap("立即提现").waitUntil("withdrawal sent") { server.stored.containsKey("app/agent/withdraw/cash") }
        val sent = server.stored["app/agent/withdraw/cash"]!!.asJsonObject
        assertEquals(1.0, sent.get("amount").asDouble, 0.0)
        assertEquals(1, sent.get("type").asInt)
        // The server's message shows as a toast; a finished withdrawal reloads the wallet.
        app.waitUntil("withdrawal message shown") { ShadowToast.getTextOfLatestToast() == "提现申请已提交" }
        app.waitUntil("wallet reloaded") { server.calls.count { it.startsWith("GET app/agent/withdraw/config ") } >= 2 }
        app.settle(1_000).tap("10").tap("立即提现").settle(2_000)
        assertEquals(1, server.calls.count { it.startsWith("POST app/agent/withdraw/cash ") })
    }

    /** The invitation list from the agent home shows the invited friends of app/agent/invitation; its rules link opens the invite rules. */
    @Test fun invitationListAndRulesFromAgentHome() {
        app.openAgentHome(compose).tap("我的邀请").waitFor("好友2002")
        assertTrue(server.calls.any { it.startsWith("GET app/agent/invitation ") })
        // The title bar's message icon opens the rules.
        app.settle(1_000)
        compose.onNodeWithContentDescription("Message").performClick()
        app.waitFor("被邀请人须为从未注册过本 App 的新用户。")
        assertTrue(server.calls.any { it.startsWith("GET app/agent/invite-rules ") })
    }

    /** Income statistics from the agent home; a daily bill opens that date's income. */
    @Test fun incomeStatsAndDailyIncomeFromAgentHome() {
        app.openAgentHome(compose).tap("收益统计").waitFor("仅展示近30天账单").tap("2026-12-14")
        app.waitFor("当日收益").waitFor("2.25元")
        assertTrue(server.calls.any { it.startsWith("GET app/agent/daily-income ") })
    }

    /** The earnings page (route my_earnings): promotion and team income added up, the reward records tab, a daily bill opening its day. */
    @Test fun earningsDetailAndDailyBills() {
        app.launchAgreeing("my_earnings", "收益明细").waitFor("15.75").settle(1_000).tap("分成明细").waitFor("邀请奖励-提现用户2002")
        app.tap("日账单").waitFor("2026-12-14").tap("2026-12-14").waitFor("当日收益")
    }

    /** The wallet's details link lists the commission records. */
    @Test fun walletDetailsFromAgentWallet() {
        app.openAgentHome(compose).tap("我的钱包").waitFor("资金明细").settle(1_000).tap("资金明细").waitFor("+1.5元")
        assertTrue(server.calls.any { it.startsWith("GET app/agent/commission-records ") })
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}

/** The Mine tab after the start. Routes open only from a resumed page: the splash-to-main transition ends first. */
internal fun AppRun.openMine(): AppRun = launchAgreeing(null, "我的").tap("我的").waitFor("VIP1").settle(2_000)

/**
 * The Mine tab's buttons whose labels are images only, top to bottom: the login pill (logged
 * out only), the asset rows, then the support rows (feedback, share, help).
 */
internal fun ComposeTestRule.imageOnlyButtons() = onAllNodes(hasClickAction() and
    SemanticsMatcher.expectValue(SemanticsProperties.Text, listOf(AnnotatedString(""))) and
    hasAnyAncestor(hasScrollAction() and hasAnyDescendant(hasText("VIP1"))))

/** The share row of the support list (an icon, no text) opens the referral centre. */
internal fun AppRun.openAgentHome(compose: ComposeTestRule): AppRun {
    openMine()
    val rows = compose.imageOnlyButtons()
    rows[rows.fetchSemanticsNodes().size - 2].performScrollTo().performClick()
    return waitFor("邀请统计").settle(1_000)
}
