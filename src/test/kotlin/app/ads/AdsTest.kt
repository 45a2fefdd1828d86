package app.ads

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.lifecycleScope
import app.settings.AppPreferences
import com.fendano.ysmfxs.AppRun
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ads in the running app, against the Pangle stand-in: a rewarded video and the no-ad setting. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @After fun adsBack() {
        app.close()
        System.clearProperty("ads.stub.fail")
    }

    /** The main screen after agreeing to the terms; the activity's injected fields are read by name. */
    private fun mainScreen(): ComponentActivity {
        app.launch().waitFor("同意并继续").tap("同意并继续").waitFor("我的")
        return app.activity as ComponentActivity
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Activity.injected(name: String): T = javaClass.getField(name).get(this) as T

    /** Lets app time pass until [done] holds, for at most 20 s. */
    private fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) app.settle(200)
    }

    private fun codeId() = server.seeded("app/ad/placement").getAsJsonObject("scene").get("placementId").asString

    @Test fun rewardedVideoFiresItsReward() {
        val activity = mainScreen()
        val ads: GroMoreAdManager = activity.injected("advHelper")
        var loaded: Boolean? = null
        ads.loadRewardVideo(codeId(), callback = object : AdCallback {
            override fun onSuccess() { loaded = true }
            override fun onFail(code: Int, message: String) { loaded = false }
        })
        settleUntil { loaded != null }
        assertEquals(true, loaded)
        var rewarded: Boolean? = null
        ads.showRewardedAd(activity, onDismiss = { rewarded = it })
        settleUntil { rewarded != null && server.calls.any { it.startsWith("POST app/ad/watch-info") } }
        assertEquals(true, rewarded)
        // The stand-in's eCPM is "0" and it carries no trans_id: watched, but no revenue and no reward-notify.
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("POST app/ad/watch-info") })
        assertTrue(server.calls.none { it.startsWith("POST app/ad/reward-notify") })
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

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
