package com.fendano.ysmfxs

import com.google.gson.JsonParser
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Sleeping for coins (route `sleep`): the window the server opens decides whether sleep can start. */
@RunWith(RobolectricTestRunner::class)
class SleepTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @Before fun resetServer() = AppRun.startServer()

    @After fun close() = app.close()

    private fun openSleep(button: String): AppRun {
        app.launchAgreeing("sleep", "睡觉赚金币")
        return app.waitFor(button)
    }

    @Test fun inTheOpenWindowSleepStartsOnTheServer() {
        server.seeded("app/sleep/page").apply { addProperty("pageState", "startable"); addProperty("canStart", true) }
        // The wake window opens twelve hours from now, so that the page shows the sleeping state at any hour.
        val away = LocalTime.now().plusHours(12).format(DateTimeFormatter.ofPattern("HH:mm"))
        server.seeded("app/sleep/page").getAsJsonObject("setting").apply { addProperty("wakeStartTime", away); addProperty("wakeEndTime", away) }
        openSleep("我要睡了").tap("我要睡了").waitUntil("sleep started") { server.stored.containsKey("app/sleep/start") }
        val start = server.stored["app/sleep/start"]!!.asJsonObject
        assertTrue(start.get("requestId").asString.isNotBlank())
        // The page follows the start: the button now tells that the user sleeps.
        app.waitFor("正在睡觉")
    }

    @Test fun outsideTheWindowTheButtonStartsNothing() {
        openSleep("晚上19:00后开启").tap("晚上19:00后开启").settle(2_000)
        assertTrue(server.calls.none { it.startsWith("POST app/sleep/start") })
    }

    /** The page's rules, then its income sheet of the last days' records. */
    @Test fun theRulesAndTheIncomeRecordsOpenFromThePage() {
        openSleep("晚上19:00后开启").tap("活动规则").waitFor("好的").tap("好的")
        app.tap("收益记录").waitFor("12月1日")
        assertTrue(app.shows("睡了480分钟") && app.shows("240"))
    }

    /** Awake in the wake window: giving up the double claims the record's base coins once, under a fresh key. */
    @Test fun onWakingTheBaseCoinsAreClaimedWithTheRecordsKey() {
        server.seeded("app/sleep/page").apply {
            addProperty("pageState", "wakeable"); addProperty("canWake", true)
            add("currentRecord", JsonParser.parseString("""{"id": 7, "status": 1, "baseCoin": 120}"""))
        }
        openSleep("我睡醒了").tap("我睡醒了").waitFor("120金币").tap("放弃翻倍，立即领取")
        app.waitUntil("claimed") { server.stored.containsKey("app/sleep/claim") }
        val claim = server.stored["app/sleep/claim"]!!.asJsonObject
        assertEquals(7L, claim.get("recordId").asLong)
        assertTrue(claim.get("requestId").asString.startsWith("sleep_7_"))
    }

    /** A claim outside the wake window (the server's page names none open): the coins stay unclaimed. */
    @Test fun aClaimOutsideTheWakeWindowClaimsNothing() {
        server.seeded("app/sleep/page").apply {
            addProperty("pageState", "wakeable"); getAsJsonObject("setting").remove("endTime")
            add("currentRecord", JsonParser.parseString("""{"id": 7, "status": 1, "baseCoin": 120}"""))
        }
        openSleep("我睡醒了").tap("我睡醒了").waitUntil("refused") { ShadowToast.getTextOfLatestToast() == "暂无可领取金币" }
        assertTrue(!app.shows("放弃翻倍") && server.calls.none { it.startsWith("POST app/sleep/claim ") })
    }

    /** The double-reward video: once the ad has rewarded, the server confirms over the socket and its doubled coins show. */
    @Test fun theDoubleRewardVideoIsConfirmedOverTheSocket() {
        server.seeded("app/sleep/page").apply {
            addProperty("pageState", "wakeable"); addProperty("canWake", true)
            add("currentRecord", JsonParser.parseString("""{"id": 7, "status": 1, "baseCoin": 120}"""))
        }
        openSleep("我睡醒了").tap("我睡醒了").waitFor("看视频翻倍领金币")
        fun watched() = server.calls.count { it.startsWith("POST app/ad/watch-info ") }
        val before = watched()
        // The ad reports its showing and its reward; then the server's confirmation comes over the socket.
        app.tap("看视频翻倍领金币").waitUntil("video watched") { watched() >= before + 2 }
        server.push("notification", JsonParser.parseString(
            """{"event": "ad_reward", "sleep": {"type": "sleep_bonus_callback", "claimed": true, "recordId": 7, "totalCoin": 240}}""",
        ).asJsonObject)
        app.waitUntil("reward popup of the confirmed coins") { app.rewardPopupStarted(240.0) }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
