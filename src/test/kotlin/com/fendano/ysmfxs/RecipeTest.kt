package com.fendano.ysmfxs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Recipes: the home (`caipu_home`) and its video feed, search (`caipu_search`) with the detail, my collection. */
@RunWith(RobolectricTestRunner::class)
class RecipeTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    /** Search: a history word searches the server, a result opens its detail with its ingredients. */
    @Test fun searchOpensTheRecipeWithItsIngredients() {
        app.launchAgreeing("caipu_search", "搜索")
        app.waitFor("鸡蛋").tap("鸡蛋").waitFor("西红柿炒鸡蛋")
        assertTrue(server.calls.any { it.startsWith("GET app/caipu/search ") })
        compose.onAllNodes(androidx.compose.ui.test.hasText("西红柿炒鸡蛋", substring = true))[0]
            .performClick()
        app.waitFor("食材用料").waitFor("2个")
        assertTrue(server.calls.any { it.startsWith("GET app/caipu/detail ") })
    }

    /** My collection (route `caipu_my_collection`) lists the collected recipes of app/caipu/list. */
    @Test fun myCollectionListsTheCollectedRecipes() {
        app.launchAgreeing("caipu_my_collection", "红烧肉").waitFor("五花肉")
        assertTrue(server.calls.any { it.startsWith("GET app/caipu/list ") })
    }

    /** A recipe without a valid id (0) is not asked for: its page shows the failed state at once. */
    @Test fun aRecipeWithoutAValidIdShowsTheFailureWithoutARequest() {
        val list = server.seeded("app/caipu/search").getAsJsonArray("list")
        list.add(JsonObject().apply { addProperty("id", 0); addProperty("name", "蛋花汤") })
        try {
            app.launchAgreeing("caipu_search", "搜索")
            app.waitFor("鸡蛋").tap("鸡蛋").waitFor("蛋花汤")
            val detailCalls = server.calls.count { it.startsWith("GET app/caipu/detail ") }
            compose.onAllNodes(androidx.compose.ui.test.hasText("蛋花汤", substring = true))[0].performClick()
            app.waitFor("加载详情失败")
            assertEquals(detailCalls, server.calls.count { it.startsWith("GET app/caipu/detail ") })
        } finally {
            list.remove(list.size() - 1)
        }
    }

    /** The recipe home (route `caipu_home`): the page, today's and the hot recommendations; today's recipe opens its detail. */
    @Test fun homeShowsTheRecommendationsAndOpensTodaysRecipe() {
        app.launchAgreeing("caipu_home", "今日推荐").waitFor("家常菜").waitFor("西红柿炒鸡蛋").waitFor("红烧肉")
        listOf("app/caipu/page", "app/caipu/recommend/today", "app/caipu/recommend/hot").forEach { path ->
            assertTrue(path, server.calls.any { it.startsWith("GET $path ") })
        }
        app.tap("午餐 · 红烧肉").waitFor("食材用料")
    }

    /** The video feed: a swipe to the next video asks its reward, which the socket's answer shows with the balance. */
    @Test fun feedSwipeAsksTheRewardTheSocketConfirms() {
        app.launchAgreeing("caipu_home", "刷视频").waitUntil("socket open") { server.sockets.isNotEmpty() }
        app.tap("刷视频").waitFor("三分钟学会番茄炒蛋")
        // The pager is the one list with page actions.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.PageDown)).performTouchInput { swipeUp() }
        app.waitUntil("swipe reward asked") { server.calls.any { it.startsWith("POST app/caipu/video/swipe-reward ") } }
        assertEquals(802, (server.stored["app/caipu/video/swipe-reward"] as JsonObject).get("videoId").asInt)
        server.push("notification", JsonObject().apply {
            addProperty("event", "caipu_video_swipe_reward_result")
            addProperty("rewarded", true)
            addProperty("coinAmount", 10)
            addProperty("coinBalance", 110)
        })
        app.waitFor("+10金币").waitFor("金币 110")
    }

    /** The feed puts a draw ad after every N videos, N from the server's caipuDrawAdInterval. */
    @Test fun feedShowsADrawAdAfterTheServersIntervalOfVideos() {
        val interval = server.seeded("app/user/config").getAsJsonArray("configList")
            .map { it.asJsonObject }.first { it.get("name").asString == "caipuDrawAdInterval" }
        interval.addProperty("value", "1")
        try {
            app.launchAgreeing("caipu_home", "刷视频").tap("刷视频").waitFor("三分钟学会番茄炒蛋")
            compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.PageDown)).performTouchInput { swipeUp() }
            app.waitUntil("draw ad shown") { adViewShown(app.activity.window.decorView) }
        } finally {
            interval.addProperty("value", "5")
        }
    }

    /** In review mode (fk=1) the feed asks no swipe reward and shows no chest. */
    @Test fun reviewModeFeedAsksNoRewardAndShowsNoChest() {
        val answers = listOf(server.seeded("app/ad/placement"), server.seeded("app/user/config"))
        answers.forEach { it.addProperty("fk", 1) }
        try {
            app.launchAgreeing("caipu_home", "刷视频").waitUntil("socket open") { server.sockets.isNotEmpty() }
            app.tap("刷视频").waitFor("三分钟学会番茄炒蛋")
            server.push("notification", JsonParser.parseString("""{"event":"baoxiang_state","items":[{"type":1,"canClaim":true}]}""").asJsonObject)
            compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.PageDown)).performTouchInput { swipeUp() }
            app.waitFor("红烧肉的火候").settle(2000)
            assertFalse(server.calls.any { it.startsWith("POST app/caipu/video/swipe-reward ") })
            assertFalse(app.shows("领取宝箱"))
        } finally {
            answers.forEach { it.addProperty("fk", 0) }
        }
    }

    /** The stand-in's ad is a plain View that the render callback puts into its page's FrameLayout. */
    private fun adViewShown(view: View): Boolean = view is ViewGroup &&
        (view.javaClass == FrameLayout::class.java && view.childCount == 1 && view.getChildAt(0).javaClass == View::class.java ||
            (0 until view.childCount).any { adViewShown(view.getChildAt(it)) })

    /** The feed's chest: prepared over the socket, then its rewarded video, whose reward the popup shows. */
    @Test fun feedChestIsPreparedOverTheSocketThenPlaysItsVideo() {
        app.launchAgreeing("caipu_home", "刷视频").waitUntil("socket open") { server.sockets.isNotEmpty() }
        app.tap("刷视频").waitFor("三分钟学会番茄炒蛋")
        server.push("notification", JsonParser.parseString("""{"event":"baoxiang_state","items":[{"type":1,"canClaim":true}]}""").asJsonObject)
        val before = server.frames.size
        app.waitFor("领取宝箱").tap("领取宝箱")
            .waitUntil("chest ad prepared") { server.frames.drop(before).any { it.get("type").asString == "baoxiang.ad.prepare" } }
        val prepare = server.frames.drop(before).first { it.get("type").asString == "baoxiang.ad.prepare" }
        server.push("notification", JsonParser.parseString(
            """{"event":"baoxiang_ad_prepare_result","requestMsgId":"${prepare.get("msgId").asString}","success":true,"type":1}"""
        ).asJsonObject)
        // The video played; the server settles it over the socket.
        app.waitUntil("rewarded video shown", 60) { shownSession() != null }
        server.push("notification", JsonObject().apply {
            addProperty("event", "ad_reward")
            addProperty("adSessionId", shownSession())
            addProperty("coinAmount", 300)
        })
        val shadow = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        app.waitUntil("chest reward popup", 60) {
            generateSequence { shadow.nextStartedActivity }.any { it.component?.className == "com.zq.zqbao.ad.AdRewardOverlayActivity" }
        }
    }

    /** The session of the rewarded video the app watched (its watch-info report). */
    private fun shownSession() = (server.stored["app/ad/watch-info"] as? JsonObject)
        ?.takeIf { it.get("adType")?.asString == "rewarded" }?.get("adSesssionId")?.asString

    @After fun close() = app.close()

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
