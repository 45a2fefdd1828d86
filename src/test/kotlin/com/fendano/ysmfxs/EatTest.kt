package com.fendano.ysmfxs

import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The meal check-in (route `eat`, EatScreenKt): its rules card; the claimable lunch is claimed; the reward popup shows and closes. */
@RunWith(RobolectricTestRunner::class)
class EatTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @Test fun claimsTheLunchReward() {
        app.launchAgreeing(route = "eat", shown = "领取午餐奖励")
        assertTrue(app.shows("早餐") && app.shows("午餐") && app.shows("可领取"))
        // The rules card opens and closes through the view model's showRules/dismissRules references.
        app.tap("活动规则").waitFor("早餐6-9点").tap("我知道了").waitUntil("rules closed") { !app.shows("早餐6-9点") }
        app.tap("领取午餐奖励").waitUntil("claim sent") { server.stored.containsKey("app/eat/action") }
        val sent = server.stored["app/eat/action"]!!.asJsonObject
        assertEquals("lunch", sent.get("mealKey").asString)
        assertEquals("claim", sent.get("action").asString)
        assertTrue(sent.get("requestId").asString.isNotBlank())
        // No double offered: the popup's button only closes it, and the page is fetched again.
        app.waitFor("放弃翻倍，立即领取").tap("我知道了").waitUntil("popup closed") { !app.shows("放弃翻倍，立即领取") }
    }

    /**
     * The double: the context goes first, the rewarded video plays, and when the socket brings no
     * `ad_reward` within a second the bonus is claimed over HTTP; the popup then shows the total.
     */
    @Test fun doubleIsClaimedOverHttpWhenTheSocketIsSilent() {
        val lunch = server.seeded("app/eat/page").getAsJsonArray("slots")[1].asJsonObject
        val before = lunch.deepCopy()
        lunch.addProperty("state", "REWARD")
        lunch.addProperty("canMultiplier", true)
        lunch.add("rewardPopup", JsonParser.parseString("""{"amountText": "2000", "videoEnabled": true, "videoButtonText": "看视频翻倍"}"""))
        try {
            app.launchAgreeing(route = "eat", shown = "领取午餐奖励")
            app.tap("领取午餐奖励").waitFor("看视频翻倍").tap("看视频翻倍")
            app.waitUntil("bonus claimed over HTTP", 60) { server.stored.containsKey("app/eat/bonus") }
            assertTrue(server.stored.containsKey("app/eat/bonus/context"))
            val sent = server.stored["app/eat/bonus"]!!.asJsonObject
            assertEquals("multiplier", sent.get("action").asString)
            assertEquals("lunch", sent.get("mealKey").asString)
            app.waitFor(server.user.get("coin").asDouble.toInt().toString()).waitFor("我知道了")
        } finally {
            before.entrySet().forEach { (k, v) -> lunch.add(k, v) }
            lunch.remove("rewardPopup")
        }
    }

    @After fun close() = app.close()

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
