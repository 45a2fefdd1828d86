package com.fendano.ysmfxs

import com.alipay.sdk.app.AuthTask
import com.fendano.ysmfxs.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Non-member withdrawal, the WeChat bind it may ask for, and the wheel's extra draw for a video. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class WithdrawTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    /** Calls made by this test (the stand-in's log runs on across the class). */
    private var before = 0
    private fun withdrawals() = server.calls.drop(before).count { it.startsWith("POST app/withdraw/coin ") }

    @Before fun mark() {
        before = server.calls.size
    }

    /** WeChat's answer to the app's login request, as WXEntryActivity receives it. */
    private fun wechatAnswers(errCode: Int, code: String?) {
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        entry.onResp(SendAuth.Resp().apply { this.errCode = errCode; this.code = code; state = "wechat_withdraw_1" })
    }

    @Test fun nonMemberWithdrawalIsSentAfterTheAd() {
        app.launchAgreeing("fuli_non_member_withdraw", "1元").tap("立即提现")
            .waitUntil("withdrawal sent", 60) { withdrawals() == 1 }
        val request = server.stored["app/withdraw/coin"]!!.asJsonObject
        assertEquals(11, request.get("payId").asInt)
        assertFalse(request.get("adTicket")?.asString.isNullOrBlank())
        app.waitUntil("answer shown") { ShadowToast.getTextOfLatestToast() == "提现申请已提交" }
    }

    /** The cash balance is floored to the cent: 4.6 shows as 4.60 (4.6 * 100 is 459.99999999999994). */
    @Test fun cashBalanceShowsToTheCent() {
        val config = server.seeded("app/withdraw/cash-config")
        config.addProperty("cashBalance", 4.6)
        try {
            app.launchAgreeing("fuli_non_member_withdraw", "1元").waitFor("4.60")
        } finally {
            config.addProperty("cashBalance", 0.12)
        }
    }

    /** A non-member withdrawal of 0.3 sent once while the server asks for a WeChat bind; [test] goes on from there. */
    private fun withdrawalAskingForABind(test: (answer: JsonObject) -> Unit) {
        val answer = server.seededPost("app/withdraw/coin")
        answer.addProperty("needWechatAuth", true)
        answer.addProperty("wechatAuthMode", "bind")
        try {
            app.launchAgreeing("fuli_non_member_withdraw", "0.3元").tap("0.3元").tap("立即提现")
                .waitUntil("withdrawal sent", 60) { withdrawals() == 1 }
            test(answer)
        } finally {
            answer.remove("needWechatAuth")
            answer.remove("wechatAuthMode")
        }
    }

    /** The server asks for a WeChat bind: the app binds with WeChat's code, then sends the withdrawal again. */
    @Test fun wechatWithdrawalBindsWechatFirst() = withdrawalAskingForABind { answer ->
        answer.remove("needWechatAuth")
        app.settle(500)
        wechatAnswers(0, "wx-code")
        app.waitUntil("bound and sent again", 30) { withdrawals() == 2 }
        assertEquals("wx-code", server.stored["app/user/wechat-login"]!!.asJsonObject.get("code").asString)
        val request = server.stored["app/withdraw/coin"]!!.asJsonObject
        assertEquals(12, request.get("payId").asInt)
        // The resent request carries the ad ticket of the video already watched.
        assertFalse(request.get("adTicket")?.asString.isNullOrBlank())
    }

    /** A cancelled WeChat authorisation ends the withdrawal: nothing is bound or sent again. */
    @Test fun cancelledWechatBindEndsTheWithdrawal() = withdrawalAskingForABind {
        app.settle(500)
        wechatAnswers(-2, null)
        app.waitUntil("cancel shown") { ShadowToast.getTextOfLatestToast() == "已取消微信授权" }
        app.settle(1000)
        assertEquals(1, withdrawals())
        assertFalse(server.calls.drop(before).any { it.startsWith("POST app/user/wechat-login ") })
    }

    /** A 1-yuan non-member withdrawal while the server asks for an Alipay authorisation; Alipay answers with [answer]. */
    private fun withdrawalAskingForAlipay(answer: (authInfo: String) -> Map<String, String>) {
        val asked = server.seededPost("app/withdraw/coin")
        asked.addProperty("needAlipayAuth", true)
        asked.addProperty("authInfo", "apiname=com.alipay.account.auth&target_id=w1")
        AuthTask.answer = { authInfo -> asked.remove("needAlipayAuth"); answer(authInfo) }
        try {
            app.launchAgreeing("fuli_non_member_withdraw", "1元").tap("立即提现")
                .waitUntil("withdrawal sent", 60) { withdrawals() >= 1 }
        } finally {
            asked.remove("needAlipayAuth")
            asked.remove("authInfo")
        }
    }

    /** Alipay's auth code for the server's auth info goes to the server, then the withdrawal is sent again. */
    @Test fun alipayWithdrawalIsAuthorisedFirst() {
        withdrawalAskingForAlipay { authInfo ->
            val code = "auth-" + authInfo.substringAfter("target_id=")
            mapOf("resultStatus" to "9000", "result" to "success=true&result_code=200&auth_code=$code&user_id=2088")
        }
        app.waitUntil("authorised and sent again", 30) { withdrawals() == 2 }
        val callback = server.stored["app/withdraw/alipay-auth"]!!.asJsonObject
        assertEquals("auth-w1", callback.get("authCode").asString)
        val request = server.stored["app/withdraw/coin"]!!.asJsonObject
        assertEquals(11, request.get("payId").asInt)
        assertFalse(request.get("adTicket")?.asString.isNullOrBlank())
    }

    /** A cancelled Alipay authorisation ends the withdrawal: nothing is reported or sent again. */
    @Test fun cancelledAlipayAuthorisationEndsTheWithdrawal() {
        withdrawalAskingForAlipay { mapOf("resultStatus" to "6001", "result" to "") }
        app.waitUntil("cancel shown") { ShadowToast.getTextOfLatestToast() == "已取消支付宝授权" }.settle(1000)
        assertEquals(1, withdrawals())
        assertFalse(server.calls.drop(before).any { it.startsWith("POST app/withdraw/alipay-auth ") })
    }

    /** With no ad to watch (the ad SDK's no-fill setting), no withdrawal goes out. */
    @Test fun withdrawalWithoutAWatchedAdIsNotSent() {
        System.setProperty("ads.stub.fail", "true")
        try {
            app.launchAgreeing("fuli_non_member_withdraw", "1元").tap("立即提现")
            app.waitUntil("refusal shown", 60) { ShadowToast.getTextOfLatestToast() == "视频加载失败，请稍后重试" }
            assertEquals(0, withdrawals())
        } finally {
            System.clearProperty("ads.stub.fail")
        }
    }

    /** The footer's video earns a draw: reported after the ad, the count comes from the answer. */
    @Test fun wheelVideoEarnsADraw() {
        app.launchAgreeing("lucky_wheel", "我的次数：3")
            // The video plays only where the welfare page's saved tasks allow its position (107), which can land after the wheel shows.
            .waitUntil("the wheel's video allowed") { (app.activity as MainActivity).prefs.isAdIntervalAllowed(107) }.tap("看视频")
            .waitUntil("video reported", 60) { server.calls.drop(before).any { it.startsWith("POST app/spin/watch-ad/reward ") } }
        assertFalse(server.stored["app/spin/watch-ad/reward"]!!.asJsonObject.get("rewardPairId").asString.isBlank())
        app.waitFor("我的次数：4")
    }

    /** No video watched (the ad SDK's no-fill setting): nothing is reported and the count stays. */
    @Test fun wheelVideoWithoutAnAdGrantsNothing() {
        System.setProperty("ads.stub.fail", "true")
        try {
            app.launchAgreeing("lucky_wheel", "我的次数：3").tap("看视频").settle(5000)
            assertFalse(server.calls.drop(before).any { it.startsWith("POST app/spin/watch-ad/reward ") })
            app.waitFor("我的次数：3")
        } finally {
            System.clearProperty("ads.stub.fail")
        }
    }

    @After fun close() = app.close()

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
