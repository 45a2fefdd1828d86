package com.fendano.ysmfxs

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import com.google.gson.JsonParser
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Welfare destinations opened by route, as DeepLinkNavigator opens them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class FuliTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    private fun openWelfareTab(): AppRun {
        return app.launchAgreeing(null, "赚钱").tap("赚钱").waitFor("今日最高可赚5000金币")
    }

    @Test fun welfareTabShowsThePage() {
        openWelfareTab().waitFor("阅读小说10分钟").waitFor("去阅读")
        // VIP1's rate from the VIP levels.
        app.waitFor("分润比例40%")
    }

    /** A task whose jump value names a welfare destination opens it. */
    @Test fun taskTapOpensItsDestination() {
        openWelfareTab().waitFor("去抽奖").tap("去抽奖").waitFor("我的次数：3")
    }

    /** The draw lands on a prize of the page (here 5 draws left, no prize in slot 3) and counts down from the page's count. */
    @Test fun luckyWheelDraws() {
        val page = server.seeded("app/spin/page")
        val prizes = page.getAsJsonArray("prizeList")
        page.add("prizeList", prizes.deepCopy().apply { remove(3) })
        page.addProperty("remainingCount", 5)
        try {
            app.launchAgreeing("lucky_wheel", "我的次数：5").tap("立即抽奖")
                .waitUntil("draw sent") { server.calls.any { it.startsWith("POST app/spin/draw ") } }
            app.waitFor("我的次数：4")
            val names = page.getAsJsonArray("prizeList").map { "本次抽中：${it.asJsonObject.get("amount").asInt}金币" }
            app.waitUntil("prize shown") { ShadowToast.getTextOfLatestToast() in names }
        } finally {
            page.add("prizeList", prizes)
            page.addProperty("remainingCount", 3)
        }
    }

    @Test fun myPrizesListsTheWheelPrizes() {
        app.launchAgreeing("lucky_wheel", "我的次数：3")
        compose.onNodeWithText("我\n的\n奖\n品").performClick()
        app.waitFor("转盘金币奖励").waitFor("2026-12-15 10:00")
    }

    @Test fun reserveSendsTheReservation() {
        app.launchAgreeing("fuli_reserve", "立即预约").tap("立即预约")
            .waitUntil("reserve sent") { server.calls.any { it.startsWith("POST app/yuyue/reserve ") } }
        // Without the ad (adRequired false) no ticket is sent; the answer's page replaces the button.
        assertFalse(server.stored["app/yuyue/reserve"]!!.asJsonObject.get("adPassed").asBoolean)
        app.waitFor("已预约")
    }

    /**
     * Claiming the reserved coins: the placement answer switches the claim ad on and the welfare task of flow 24
     * lets its ad play; the claim is sent after the video and its reward popup shows.
     */
    @Test fun reserveClaimPlaysTheAdThenClaims() {
        val page = server.seeded("app/yuyue/page")
        val placement = server.seeded("app/ad/placement")
        val tasks = server.seeded("app/fuli/page").getAsJsonArray("tasks")
        listOf("stateCode" to "READY_TO_CLAIM", "buttonText" to "立即领取", "actionType" to "claim").forEach { (k, v) -> page.addProperty(k, v) }
        placement.addProperty("yyadvstatus", "1")
        tasks.add(JsonParser.parseString("""{"id":9,"taskKey":"reserve_coin","title":"预约领金币","jumpType":"page","jumpValue":"fuli_reserve","flowType":24,"interstitialEnabled":true}"""))
        try {
            app.launchAgreeing("fuli_reserve", "立即领取").tap("立即领取")
                .waitUntil("claim sent", 60) { server.calls.any { it.startsWith("POST app/yuyue/claim ") } }
            // The reward popup shows the coins the server settled.
            app.waitFor("您本次获得100金币")
        } finally {
            listOf("stateCode" to "CAN_RESERVE", "buttonText" to "立即预约", "actionType" to "reserve").forEach { (k, v) -> page.addProperty(k, v) }
            placement.remove("yyadvstatus")
            tasks.remove(tasks.size() - 1)
        }
    }

    /** A full page of coin records (40, more than the screen holds): the next page is asked for once the list is scrolled to its end. */
    @Test fun accountDetailLoadsTheNextPageAtTheEnd() {
        val records = server.seeded("app/flow-meter/coin-records").getAsJsonArray("pageData")
        repeat(39) { i -> records.add(records[0].deepCopy().asJsonObject.apply { addProperty("id", 100 + i); addProperty("title", "阅读奖励$i") }) }
        try {
            app.launchAgreeing("fuli_account_detail", "幸运转盘奖励").settle(1000)
            val pages = { server.calls.count { it.startsWith("GET app/flow-meter/coin-records ") } }
            val before = pages()
            compose.onAllNodes(hasScrollAction())[0].performScrollToIndex(39)
            app.waitUntil("next page asked for") { pages() > before }
        } finally {
            while (records.size() > 1) records.remove(records.size() - 1)
        }
    }

    @Test fun accountDetailShowsCoinAndCashRecords() {
        app.launchAgreeing("fuli_account_detail", "+88").waitFor("幸运转盘奖励")
        app.tap("现金明细").waitFor("金币兑换现金").waitFor("+0.12")
    }

    @Test fun levelDescriptionShowsTheVipTiers() {
        app.launchAgreeing("fuli_level_desc", "VIP2广告收益分润50%").waitFor("升级条件：累计提现1000元")
    }

    /** Entered, a 3-2-1 start, a 30 s round, settled with the server. */
    @Test fun redbagRainRound() {
        app.launchAgreeing("redbag_rain", "开始抢金币").tap("开始抢金币")
            .waitUntil("rain entered") { server.calls.any { it.startsWith("POST app/redbag/enter ") } }
        // The round runs 30 s of wall time, then settles.
        app.waitFor("29s").waitUntil("round settled", 60) { server.calls.any { it.startsWith("POST app/redbag/claim-interstitial ") } }
        app.waitFor("红包雨已结束").waitFor("开心收下")
    }

    /** With the balance enough: the confirmation, an ad, then the withdrawal request. */
    @Test fun memberWithdrawalIsSentAfterTheAd() {
        val config = server.seeded("app/withdraw/cash-config")
        config.addProperty("cashBalance", 5.0)
        try {
            app.launchAgreeing("fuli_withdraw", "5.00")
            tapWithdrawButton()
            app.waitFor("确认提现").tap("确认提现")
                .waitUntil("withdrawal sent", 60) { server.calls.any { it.startsWith("POST app/withdraw/coin ") } }
            val request = server.stored["app/withdraw/coin"]!!.asJsonObject
            assertEquals(1.0, request.get("amount").asDouble, 0.0)
            // The ad's session is the request's ticket.
            assertFalse(request.get("adTicket")?.asString.isNullOrBlank())
        } finally {
            config.addProperty("cashBalance", 0.12)
        }
    }

    private fun tapWithdrawButton() {
        val density = app.activity.resources.displayMetrics.density
        compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .last { abs(it.boundsInRoot.height - 52 * density) < 2 && it.boundsInRoot.width > 200 * density }
            .let { button -> compose.onAllNodes(hasClickAction()).filter(SemanticsMatcher("withdraw button") { it.id == button.id }).onFirst() }
            .performClick()
    }

    /** The cash balance (0.12) is below the only amount (1 yuan): the app refuses before any request. */
    @Test fun withdrawalAboveTheBalanceIsRefused() {
        app.launchAgreeing("fuli_withdraw", "0.12")
        val sent = server.calls.count { it.startsWith("POST app/withdraw/coin ") }
        tapWithdrawButton()
        app.waitUntil("refusal shown") { ShadowToast.getTextOfLatestToast()?.contains("可提现额度不足，当前最多可提现0.12元") == true }
        assertEquals(sent, server.calls.count { it.startsWith("POST app/withdraw/coin ") })
    }

    @After fun close() = app.close()

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
