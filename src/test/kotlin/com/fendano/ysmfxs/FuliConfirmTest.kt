/*
 * Adds a cash record that awaits WeChat confirmation to the seeded cash-records list, opens it
 * from the account detail page and expects the toast for a missing WeChat. It then hands
 * WXEntryActivity a successful merchant-transfer response, as the WeChat SDK would, and expects
 * the confirmation toast.
 */
package com.fendano.ysmfxs

import com.fendano.ysmfxs.wxapi.WXEntryActivity
import com.google.gson.JsonParser
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A cash withdrawal waiting for the user's WeChat confirmation, from the account detail page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class FuliConfirmTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)

    /** The confirm button opens WeChat (absent here: its refusal shows); WeChat's answer then shows. */
    @Test fun wechatConfirmationAnswerIsShown() {
        // The added record stays in the seeded list after this test.
        AppRun.server.seeded("app/flow-meter/cash-records").getAsJsonArray("pageData").add(JsonParser.parseString(
            """{"id": 3, "title": "提现待确认", "amount": 0.3, "direction": 2, "type": 7, "processStatus": 3, "wechatConfirmQuery": "package=abc", "createdAt": "2026-12-15 12:00"}""",
        ))
        app.launchAgreeing("fuli_account_detail", "+88").tap("现金明细").waitFor("提现已打款").tap("提现已打款")
        app.waitUntil("refusal shown") { ShadowToast.getTextOfLatestToast() == "请先安装微信后确认收款" }
        // The activity is built directly, so onResp can receive a response without WeChat; errCode
        // 0 is the SDK's success code.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        entry.onResp(WXOpenBusinessView.Resp().apply { errCode = 0; businessType = "requestMerchantTransfer" })
        app.waitUntil("answer shown") { ShadowToast.getTextOfLatestToast() == "已完成微信确认，到账结果将稍后同步" }
    }

    @After fun close() = app.close()

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
