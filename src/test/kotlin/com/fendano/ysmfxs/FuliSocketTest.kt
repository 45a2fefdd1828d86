package com.fendano.ysmfxs

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fendano.ysmfxs.wxapi.WXEntryActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The welfare view model's socket notifications (#7): the tab's popup, a withdrawal's confirmation and status, chest state, wheel counts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class FuliSocketTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    private fun openWelfareTab(): AppRun = app.launchAgreeing(null, "赚钱").tap("赚钱").waitFor("今日最高可赚5000金币")
        .waitUntil("socket open") { server.sockets.isNotEmpty() }

    private fun notify(data: String) = server.push("notification", JsonParser.parseString(data).asJsonObject)

    /** Entering the tab asks the server for its popup (pop.show); the answer's red bag shows its minimum coins. */
    @Test fun popShowAnswerShowsItsPopup() {
        openWelfareTab().waitUntil("pop.show sent") { server.frames.any { it.get("type")?.asString == "pop.show" } }
        val request = server.frames.last { it.get("type")?.asString == "pop.show" }
        notify("""{"event":"pop.show","flowType":666,"popupType":7,"tab":2,"sort":1,"requestMsgId":"${request.get("msgId").asString}"}""")
        app.waitFor("最低5000金币")
    }

    /** A withdrawal waiting for the user's WeChat confirmation: once WeChat answers, its status is synced. */
    @Test fun confirmedWechatWithdrawalIsSynced() {
        openWelfareTab()
        notify("""{"event":"withdraw_wait_user_confirm","wechatConfirmQuery":"package=abc","recordId":"3"}""")
        app.waitUntil("refusal shown") { ShadowToast.getTextOfLatestToast() == "请先安装微信后确认收款" }
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        entry.onResp(WXOpenBusinessView.Resp().apply { errCode = 0; businessType = "requestMerchantTransfer" })
        app.waitUntil("status synced") { ShadowToast.getTextOfLatestToast() == "微信提现已到账" }
        assertEquals(3, (server.stored["app/withdraw/wechat-sync"] as JsonObject).get("recordId").asInt)
    }

    /** A withdrawal's new status shows (the server's text would win over the status's own). */
    @Test fun withdrawalStatusIsShown() {
        openWelfareTab()
        notify("""{"event":"withdraw_status_changed","recordId":"3","processStatus":"2"}""")
        app.waitUntil("status shown") { ShadowToast.showedToast("提现失败，金额已退回账户") }
    }

    /** The server's chest state (baoxiang_state) reaches the chest sheet: a chest it calls ready can be claimed. */
    @Test fun chestStateFromTheSocketShowsInTheSheet() {
        openWelfareTab().waitFor("去开启")
        notify("""{"event":"baoxiang_state","items":[{"type":1,"canClaim":true}]}""")
        app.settle(500).tap("去开启").waitFor("您已达到领取条件")
    }

    /** The server confirms a wheel video over the socket (flow 107): the wheel shows the new count, a prompt says so. */
    @Test fun wheelVideoConfirmationUpdatesTheCount() {
        app.launchAgreeing("lucky_wheel", "我的次数：3").waitUntil("socket open") { server.sockets.isNotEmpty() }
        notify("""{"event":"ad_reward","flowType":107,"adSessionId":"spin-1","dailyTimes":3,"totalTimes":4,"adGainCount":1,"usedCount":0,"remainingCount":4}""")
        app.waitFor("我的次数：4")
        val application = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val prompt = generateSequence { application.nextStartedActivity }.last { it.hasExtra("extra_message") }
        assertEquals("您已成功获得一次抽奖机会，可跳过广告继续使用", prompt.getStringExtra("extra_message"))
    }

    @After fun close() = app.close()

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
