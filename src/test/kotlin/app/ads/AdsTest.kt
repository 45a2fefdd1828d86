package app.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performClick
import androidx.lifecycle.lifecycleScope
import app.settings.AppPreferences
import com.fendano.ysmfxs.AppRun
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zq.zqbao.ad.AdRewardOverlayActivity
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Ads in the running app, against the Pangle stand-in: a rewarded video and the no-ad setting. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    private val seedChanges = mutableListOf<Triple<JsonObject, String, JsonElement?>>()

    @Before fun noWatchYet() {
        server.stored.remove("app/ad/watch-info")
        server.stored.remove("app/ad/reward-notify")
    }

    @After fun adsBack() {
        app.close()
        System.clearProperty("ads.stub.fail")
        seedChanges.reversed().forEach { (obj, key, old) -> if (old == null) obj.remove(key) else obj.add(key, old) }
    }

    /** Changes one answer of the stand-in for this test only. */
    private fun answer(path: String, key: String, value: String) {
        val obj = server.seeded(path)
        seedChanges += Triple(obj, key, obj.get(key))
        obj.add(key, JsonParser.parseString(value))
    }

    /** The ad type of the last `app/ad/watch-info` report (an ad the user saw). */
    private fun watched() = (server.stored["app/ad/watch-info"] as? JsonObject)?.get("adType")?.asString

    /** The main screen after agreeing to the terms; the activity's injected fields are read by name. */
    private fun mainScreen(): ComponentActivity {
        app.launchAgreeing(null, "我的")
        return app.activity as ComponentActivity
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Activity.injected(name: String): T = javaClass.getField(name).get(this) as T

    /** Lets app time pass until [done] holds, for at most 20 s. */
    private fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) app.settle(200)
    }

    /** Lets app time pass for [millis] of the clock the tab timer reads. */
    private fun settleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) app.settle(200)
    }

    /** Loads the scene's rewarded video; true once loaded, false when the load failed. */
    private fun loadRewardVideo(ads: GroMoreAdManager): Boolean? {
        var loaded: Boolean? = null
        ads.loadRewardVideo(codeId(), callback = object : AdCallback {
            override fun onSuccess() { loaded = true }
            override fun onFail(code: Int, message: String) { loaded = false }
        })
        settleUntil { loaded != null }
        return loaded
    }

    private fun codeId() = server.seeded("app/ad/placement").getAsJsonObject("scene").get("placementId").asString

    @Test fun rewardedVideoFiresItsReward() {
        val activity = mainScreen()
        val ads: GroMoreAdManager = activity.injected("advHelper")
        assertEquals(true, loadRewardVideo(ads))
        var rewarded: Boolean? = null
        ads.showRewardedAd(activity, onDismiss = { rewarded = it })
        settleUntil { rewarded != null && server.stored["app/ad/reward-notify"] != null }
        assertEquals(true, rewarded)
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("POST app/ad/watch-info") })
        // The ad network's transaction id of this ad session, from the reward's extra info, is reported.
        val notified = server.stored["app/ad/reward-notify"] as JsonObject
        assertTrue(notified.toString(), notified.get("transId").asString.isNotBlank())
        assertEquals("rewarded", notified.get("adType").asString)
    }

    @Test fun noAdSettingTakesTheNoAdPath() {
        System.setProperty("ads.stub.fail", "true")
        val activity = mainScreen()
        val flow = AdFlowController(
            activity.injected<AppPreferences>("prefs"),
            activity.injected("adPlacementRepository"),
            activity.injected("advHelper"),
        )
        val before = server.calls.size
        var shown: Boolean? = null
        activity.lifecycleScope.launch { shown = flow.reuseRewardedOrLoad(codeId(), 1, "test_reward", "test", null) }
        settleUntil { shown != null }
        assertEquals(false, shown)
        assertTrue(server.calls.drop(before).none { it.startsWith("POST app/ad/watch-info") })
    }

    @Test fun splashAdShowsAtStart() {
        mainScreen()
        settleUntil { watched() == "splash" }
        assertEquals("splash", watched())
        // Its load and show events are reported too.
        assertTrue(server.calls.any { it.startsWith("POST app/ad/bidding-log") })
    }

    /** The first tab's interstitial every second (cpTabs "cp0"): the timer loads and shows it. */
    @Test fun mainTabTimerShowsAnInterstitial() {
        answer("app/ad/placement", "cpTabs", "{\"cp0\": 1}")
        mainScreen()
        settleUntil { watched() == "interstitial" }
        assertEquals("interstitial", watched())
    }

    /** Review mode (fk = 1) skips the splash ad and blocks the tab's timer. */
    @Test fun reviewModeShowsNoAd() {
        answer("app/ad/placement", "cpTabs", "{\"cp0\": 1}")
        answer("app/ad/placement", "fk", "1")
        answer("app/user/config", "fk", "1")
        val activity = mainScreen()
        settleFor(3000)
        assertEquals(1, activity.injected<AppPreferences>("prefs").getFk())
        assertEquals(null, watched())
    }

    /** A placement switched off (splashOpen "0") skips the splash ad; the app goes on to the main screen. */
    @Test fun splashOffSkipsTheSplashAd() {
        answer("app/ad/placement", "splashOpen", "\"0\"")
        mainScreen()
        settleFor(3000)
        assertEquals(null, watched())
    }

    private val book get() = server.seeded("app/novel/home").getAsJsonObject("goodBooks").getAsJsonArray("books")[0].asJsonObject
    private val bookId get() = book.get("bookId").asLong

    /** From the main screen to the first chapter of the first recommended book, in the reader. */
    private fun openReader() {
        val title = book.get("title").asString
        val first = server.seeded("app/novel/books/$bookId/chapters").getAsJsonArray("chapters")[0].asJsonObject.get("title").asString
        mainScreen()
        app.waitFor(title)
        compose.onAllNodesWithText(title)[0].performClick()
        app.waitFor(first).tap(first)
    }

    /** A tap on the reader's page at [x] (a fraction of its width): left turns back, middle opens the settings, right turns on. */
    private fun tapPage(x: Float) {
        compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(width * x, height * 0.2f)) }
        app.settle(200)
    }

    /** The novel reader asks for its banner with the chapter and shows it. */
    @Test fun readerShowsItsBanner() {
        openReader()
        settleUntil { watched() == "banner" }
        assertEquals("banner", watched())
    }

    /** Turning from a chapter's last page to the next chapter first loads the chapter feed ad, then shows it in the reader. */
    @Test fun nextChapterShowsTheChapterFeedAd() {
        openReader()
        app.waitFor(server.seeded("app/novel/chapters/1001").get("content").asString.take(12))
        tapPage(0.85f)
        app.waitFor(server.seeded("app/novel/chapters/1002").get("content").asString.take(12))
        // The stand-in's feed ad has no title of its own: the reader shows the ad's default copy.
        app.waitFor("助力高质量深度阅读", 20)
    }

    /** The fifth next-chapter tap in a row in the reader's settings panel shows an interstitial first. */
    @Test fun fifthNextChapterInTheSettingsShowsAnInterstitial() {
        openReader()
        // Five chapters on, from the first: the fifth tap brings the interstitial, the chapter opens when it closes.
        (1..5).forEach { n ->
            app.waitFor(server.seeded("app/novel/chapters/${1000 + n}").get("content").asString.take(6))
            assertFalse(watched() == "interstitial")
            tapPage(0.5f)
            app.waitFor("下一章").tap("下一章")
        }
        settleUntil { watched() == "interstitial" }
        assertEquals("interstitial", watched())
        app.waitFor(server.seeded("app/novel/chapters/1006").get("content").asString)
    }

    /** No ad to show (every load fails): showing a rewarded video brings the server's failure prompt. */
    @Test fun failedRewardedAdShowsTheFailurePrompt() {
        System.setProperty("ads.stub.fail", "true")
        answer("app/ad/rewarded-load-fail-prompt", "message", "\"暂无广告，请稍后再试\"")
        val activity = mainScreen()
        val ads: GroMoreAdManager = activity.injected("advHelper")
        assertEquals(false, loadRewardVideo(ads))
        ads.showRewardedAd(activity, onDismiss = {})
        app.waitFor("暂无广告，请稍后再试", 20)
    }

    /** A reward opens the coin overlay once per ad session; the same session does not open it again. */
    @Test fun rewardPopupShowsOncePerAdSession() {
        val activity = mainScreen()
        val sid = "sid-" + System.nanoTime()
        assertTrue(AdRewardOverlayActivity.showRewardPopup(activity, 100.0, 0.0, sid, "test", false, false))
        val intent = generateSequence { shadowOf(activity.application).nextStartedActivity }
            .first { it.component?.className == AdRewardOverlayActivity::class.java.name }
        val overlay = Robolectric.buildActivity(AdRewardOverlayActivity::class.java, intent).setup().get()
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.text?.toString())
        assertTrue(texts(overlay.root).toString(), "+100 金币" in texts(overlay.root))
        assertFalse(AdRewardOverlayActivity.showRewardPopup(activity, 100.0, 0.0, sid, "test", false, false))
    }

    /** The app's user events reach the server in one batch (app/user-event/batch, every 8 s). */
    @Test fun userEventsAreSentInBatches() {
        mainScreen()
        // This app's token: an earlier test's app may still send its own batch.
        val token = server.calls.map { it.substringAfterLast(' ') }.last { it.isNotBlank() }
        settleUntil { "POST app/user-event/batch $token" in server.calls }
        val events = (server.stored["app/user-event/batch"] as JsonObject).getAsJsonArray("events")
        assertTrue(events.toString(), events.size() > 0 && events.all { it.asJsonObject.has("type") })
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
