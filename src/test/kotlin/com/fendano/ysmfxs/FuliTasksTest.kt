package com.fendano.ysmfxs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The welfare tab's task jobs (#7): reward video, chest, flip cards, comment task, install offers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class FuliTasksTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server
    private val started = mutableListOf<Intent>()

    private fun openWelfareTab(): AppRun {
        return app.launchAgreeing(null, "赚钱").tap("赚钱").waitFor("今日最高可赚5000金币")
    }

    /** The activities the app asked to start so far. */
    private fun started(): List<Intent> {
        val shadow = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        generateSequence { shadow.nextStartedActivity }.forEach { started += it }
        return started
    }

    private fun rewardPopup() = started().lastOrNull { it.component?.className == "com.zq.zqbao.ad.AdRewardOverlayActivity" }

    /** Runs [block] with the flip cards switched on in the user config, then switches them off again. */
    private fun withFlipCards(block: () -> Unit) {
        val configs = server.seeded("app/user/config").getAsJsonArray("configList")
        configs.add(json("""{"name":"flipCardSwitch","value":"1"}"""))
        try {
            block()
        } finally {
            configs.remove(configs.size() - 1)
        }
    }

    /** The frame of [type] the app sent on the socket after [after] frames. */
    private fun sentFrame(type: String, after: Int = 0) =
        server.frames.drop(after).lastOrNull { it.get("type")?.asString == type }

    private fun json(text: String) = JsonParser.parseString(text).asJsonObject

    /** A watch-video task: the rewarded ad plays, the server settles it, the reward popup shows its coins. */
    @Test fun rewardVideoTaskIsSettledByTheServer() {
        openWelfareTab().waitFor("去观看").tap("去观看")
            .waitUntil("reward popup", 60) { rewardPopup() != null }
        assertTrue(server.calls.any { it.startsWith("GET app/ad/queryAdvPrice ") })
        // The coins shown are the server's settlement, not a client figure.
        assertEquals(88.0, rewardPopup()!!.getDoubleExtra("extra_coin_amount", 0.0), 0.0)
    }

    /** A video streak the server marks complete shows its streak reward; confirming shows the coins. */
    @Test fun completedVideoStreakShowsItsReward() {
        server.seeded("app/fuli/page").getAsJsonArray("tasks").add(json(
            """{"id":7,"taskKey":"video_streak_3","title":"连看3个视频","content":"连续看完3个视频得大奖","buttonText":"去连看","jumpType":"ad","flowType":14,"streakTotal":3,"streakDone":2}"""
        ))
        val settlement = server.seeded("app/ad/queryAdvPrice")
        listOf("flowType" to 14, "streakTarget" to 3, "streakCount" to 3).forEach { (k, v) -> settlement.addProperty(k, v) }
        settlement.addProperty("streakCompleted", true)
        settlement.addProperty("streakRewardIssued", true)
        try {
            openWelfareTab().waitFor("去连看")
            val shown = started().size
            app.tap("去连看").waitFor("确定", 60).tap("确定")
            app.waitUntil("reward popup") { started().drop(shown).any { it.component?.className == "com.zq.zqbao.ad.AdRewardOverlayActivity" } }
        } finally {
            listOf("streakTarget", "streakCount", "streakCompleted", "streakRewardIssued").forEach { settlement.remove(it) }
            settlement.addProperty("flowType", 17)
            server.seeded("app/fuli/page").getAsJsonArray("tasks").let { it.remove(it.size() - 1) }
        }
    }

    /** A settlement the server files under flow 107 only refreshes the user: no reward popup. */
    @Test fun flow107SettlementShowsNoPopup() {
        val settlement = server.seeded("app/ad/queryAdvPrice")
        settlement.addProperty("flowType", 107)
        try {
            openWelfareTab().waitFor("去观看")
            val shown = started().size
            val settled = server.calls.count { it.startsWith("GET app/ad/queryAdvPrice ") }
            val configs = server.calls.count { it.startsWith("GET app/user/config ") }
            app.tap("去观看")
                .waitUntil("reward settled", 60) { server.calls.count { it.startsWith("GET app/ad/queryAdvPrice ") } > settled }
            app.waitUntil("user refreshed") { server.calls.count { it.startsWith("GET app/user/config ") } > configs }.settle(1000)
            assertTrue(started().drop(shown).none { it.component?.className == "com.zq.zqbao.ad.AdRewardOverlayActivity" })
        } finally {
            settlement.addProperty("flowType", 17)
        }
    }

    /** Opens the chest sheet of a claimable chest, taps it, and returns the prepare request sent on the socket. */
    private fun claimChest(): JsonObject {
        openWelfareTab().waitFor("去开启").waitUntil("socket open") { server.sockets.isNotEmpty() }
        // The countdown answer: chest type 1 can be opened now.
        server.push("fuli.countdown.query", json("""{"sj":0,"bx":[{"type":1,"canClaim":true}],"bx_duration":0}"""))
        app.settle(500).tap("去开启").waitFor("您已达到领取条件")
        val before = server.frames.size
        app.tap("可领取").waitUntil("chest ad prepared") { sentFrame("baoxiang.ad.prepare", before) != null }
        // The task's action is sent first; the server then answers the prepare request on the socket.
        assertTrue(server.calls.any { it.startsWith("POST app/fuli/action ") })
        return sentFrame("baoxiang.ad.prepare", before)!!
    }

    private fun answerPrepare(prepare: JsonObject, success: Boolean, message: String = "") = server.push(
        "baoxiang.ad.prepare",
        json("""{"event":"baoxiang_ad_prepare_result","requestMsgId":"${prepare.get("msgId").asString}","success":$success,"type":1,"message":"$message"}"""),
    )

    /** A chest: its sheet, the ad prepared over the socket, then the chest task's video and settlement. */
    @Test fun chestIsPreparedOverTheSocketThenPlaysItsVideo() {
        val prepare = claimChest()
        assertEquals(1, prepare.getAsJsonObject("data").get("type").asInt)
        answerPrepare(prepare, true)
        app.waitUntil("chest reward popup", 60) { rewardPopup() != null }
        assertTrue(server.calls.any { it.startsWith("GET app/ad/queryAdvPrice ") })
    }

    /** The server refuses the chest: its reason shows and no video plays. */
    @Test fun refusedChestPlaysNoVideo() {
        val prepare = claimChest()
        val settled = server.calls.count { it.startsWith("GET app/ad/queryAdvPrice ") }
        answerPrepare(prepare, false, "宝箱还在冷却中")
        app.waitUntil("refusal shown") { ShadowToast.getTextOfLatestToast() == "宝箱还在冷却中" }.settle(1000)
        assertEquals(settled, server.calls.count { it.startsWith("GET app/ad/queryAdvPrice ") })
    }

    /** Flip cards: a card asks the server over the socket; its digit comes back and the card shows it. */
    @Test fun flipCardOpensWithTheDigitFromTheSocket() = withFlipCards {
        openWelfareTab().waitFor("惊喜翻卡").waitUntil("socket open") { server.sockets.isNotEmpty() }
        val before = server.frames.size
        compose.onAllNodesWithText("?")[0].performClick()
        app.waitUntil("card request sent") { sentFrame("fuli.flip_card.open", before) != null }
        val request = sentFrame("fuli.flip_card.open", before)!!
        server.push("fuli.flip_card.open", JsonObject().apply {
            addProperty("requestMsgId", request.get("msgId").asString)
            addProperty("flowType", 108)
            addProperty("digit", "7")
        })
        app.waitUntil("card opened") { ShadowToast.getTextOfLatestToast() == "翻卡成功，可跳过广告继续使用" }
            .waitUntil("digit shown") { compose.onAllNodesWithText("7").fetchSemanticsNodes().size == 1 }
    }

    /** An opened card stays open when the page reloads (USER_REFRESH, as after a login). */
    @Test fun openedFlipCardSurvivesAReload() = withFlipCards {
        flipCardOpensWithTheDigitFromTheSocket()
        val configs = server.calls.count { it.startsWith("GET app/user/config ") }
        app.activity.sendBroadcast(Intent("com.fendano.ysmfxs.action.USER_REFRESH").setPackage(app.activity.packageName))
        app.waitUntil("user refreshed") { server.calls.count { it.startsWith("GET app/user/config ") } > configs }.settle(1_000)
        assertEquals(1, compose.onAllNodesWithText("7").fetchSemanticsNodes().size)
    }

    /** A flip push this client did not ask for opens no card. */
    @Test fun flipPushNotAskedForIsIgnored() = withFlipCards {
        openWelfareTab().waitFor("惊喜翻卡").waitUntil("socket open") { server.sockets.isNotEmpty() }
        val closed = compose.onAllNodesWithText("?").fetchSemanticsNodes().size
        server.push("fuli.flip_card.open", json("""{"flowType":108,"digit":"7"}"""))
        app.settle(1000)
        assertEquals(closed, compose.onAllNodesWithText("?").fetchSemanticsNodes().size)
        assertTrue(ShadowToast.getTextOfLatestToast() != "翻卡成功，可跳过广告继续使用")
    }

    /** Popups show one at a time: a chest the server pushes while the tab's red bag shows waits until that closes. */
    @Test fun popupsShowOneAtATime() {
        openWelfareTab().waitUntil("pop.show sent") { server.frames.any { it.get("type")?.asString == "pop.show" } }
        val request = sentFrame("pop.show")!!
        server.push("notification", json("""{"event":"pop.show","flowType":666,"popupType":7,"tab":2,"sort":1,"requestMsgId":"${request.get("msgId").asString}"}"""))
        app.waitFor("最低5000金币")
        server.push("baoxiang.popup", json("""{"type":1}"""))
        app.settle(1000)
        assertTrue(compose.onAllNodesWithText("观看广告得金币奖励").fetchSemanticsNodes().isEmpty())
        // The red bag's close button shows after its 2 s wait.
        app.waitUntil("close shown") { compose.onAllNodesWithContentDescription("关闭弹窗").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("关闭弹窗").performClick()
        app.waitFor("观看广告得金币奖励")
    }

    /** A task of another feature (here walking) opens that feature's page. */
    @Test fun walkingTaskOpensTheWalkingPage() {
        val tasks = server.seeded("app/fuli/page").getAsJsonArray("tasks")
        tasks.add(json("""{"id":10,"taskKey":"walker","title":"走路赚钱","content":"每天走路领金币","buttonText":"去走路","jumpType":"route","jumpValue":"walker"}"""))
        try {
            openWelfareTab().waitFor("去走路").settle(2_000).tap("去走路").waitFor("开始走路")
        } finally {
            tasks.remove(tasks.size() - 1)
        }
    }

    /** A quick entry of the guide (app/fuli/guide) goes by its type: 33 opens the walking page. */
    @Test fun quickEntryOpensItsPage() {
        // Routes open only from a resumed page: the splash-to-main transition ends first.
        openWelfareTab().waitFor("走路赚金币").settle(2_000).tap("走路赚金币").waitFor("开始走路")
    }

    /** The sign-in grid: signing in today sends the sign task's action to the server. */
    @Test fun signInClaimsTheDay() {
        val page = server.seeded("app/fuli/page")
        page.add("signConfig", json("""{"rewards":[10,20,30,40,50,60,100]}"""))
        page.add("signState", json("""{"signedToday":false,"currentDay":1}"""))
        page.getAsJsonArray("tasks").add(json("""{"id":8,"taskKey":"sign_in","title":"每日签到","buttonText":"签到","jumpType":"api","flowType":66}"""))
        try {
            openWelfareTab().waitFor("立即签到")
            val sent = server.calls.count { it.startsWith("POST app/fuli/action ") }
            app.tap("立即签到").waitUntil("sign-in sent") { server.calls.count { it.startsWith("POST app/fuli/action ") } > sent }
            assertEquals("sign_in", server.stored["app/fuli/action"]!!.asJsonObject.get("taskKey").asString)
        } finally {
            page.remove("signConfig")
            page.remove("signState")
            page.getAsJsonArray("tasks").let { it.remove(it.size() - 1) }
        }
    }

    /** USER_REFRESH (sent after a login) reloads the wallet: the VIP rate the server now answers shows. */
    @Test fun userRefreshReloadsTheWallet() {
        openWelfareTab().waitFor("分润比例40%")
        val vip1 = server.seeded("app/user/config").getAsJsonArray("vipList")[0].asJsonObject
        vip1.addProperty("rate", 0.45)
        try {
            app.activity.sendBroadcast(Intent("com.fendano.ysmfxs.action.USER_REFRESH").setPackage(app.activity.packageName))
            app.waitFor("分润比例45%")
        } finally {
            vip1.addProperty("rate", 0.4)
        }
    }

    /**
     * The comment task: market config and status, the store opened, a screenshot picked on the phone is
     * put to its presigned URL, then submitted for review with an idempotency key.
     */
    @Test fun commentTaskSubmitsTheScreenshotForReview() {
        openWelfareTab().waitFor("去好评").tap("去好评").waitFor("上传截图获取2000金币")
        app.tap("前往华为应用市场")
            .waitUntil("store opened") { started().any { it.action == Intent.ACTION_VIEW && it.dataString.orEmpty().startsWith("market://details") } }
        val shot = File(app.activity.cacheDir, "shot.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        compose.onNodeWithContentDescription("已上传截图").performClick()
        app.settle(200)
        val activity = shadowOf(app.activity)
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
        app.settle(200).tap("上传截图获取2000金币")
            .waitUntil("submission sent") { server.calls.any { it.startsWith("POST app/comment/submissions ") } }
        assertEquals(64L, server.uploads["/upload/comment.png"])
        assertTrue(server.headers["app/comment/submissions"]!!["x-idempotency-key"].orEmpty().isNotBlank())
        val body = server.stored["app/comment/submissions"]!!.asJsonObject
        assertEquals("HUAWEI", body.get("marketCode").asString)
        assertTrue(body.get("screenshotUrl").asString.endsWith("/files/comment.png"))
        app.waitFor("审核中，请耐心等待")
    }

    /** More welfare: the install offers load; an offer's link opens outside the app. */
    @Test fun moreWelfareListsInstallOffers() {
        openWelfareTab().waitFor("去看看").tap("去看看").waitFor("天气日历").waitFor("记账本")
        assertTrue(server.calls.any { it.startsWith("GET app/fuli/more ") })
        // Sorted by order: 记账本 (1) first, then 天气日历 (2).
        compose.onAllNodesWithText("安装")[1].performClick()
        app.waitUntil("offer opened") { started().any { it.action == Intent.ACTION_VIEW && it.dataString == "https://market.example/weather" } }
    }

    /** A direct APK offer downloads, then goes to the installer. */
    @Test fun directApkOfferDownloadsThenOpensTheInstaller() {
        openWelfareTab().waitFor("去看看").tap("去看看").waitFor("记账本")
        compose.onAllNodesWithText("安装")[0].performClick()
        app.waitUntil("installer opened", 60) { started().any { it.type == "application/vnd.android.package-archive" } }
    }

    @After fun close() = app.close()

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
