package com.fendano.ysmfxs

import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.zq.zqbao.feature.walker.WalkerStepTrackingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * The walker's double-reward video (issue 13), in its own class: a walk that ran in an earlier
 * test of the same JVM leaves the step service's background work behind.
 */
@RunWith(RobolectricTestRunner::class)
class WalkerRewardTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server
    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    private val sensors get() = context.getSystemService(SensorManager::class.java)!!
    private val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
    private val dailyStart get() = context.getSharedPreferences("walker_daily_start", Context.MODE_PRIVATE)
    private val started = mutableListOf<Intent>()

    @After fun close() = app.close()

    private fun count(total: Float) = shadowOf(sensors).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(counter).setValues(floatArrayOf(total)).setTimestamp(System.nanoTime()).build(),
    )

    private fun rewardPopup(): Intent? {
        generateSequence { shadowOf(context).nextStartedActivity }.forEach { started += it }
        return started.lastOrNull { it.component?.className == "com.zq.zqbao.ad.AdRewardOverlayActivity" }
    }

    /** Counted steps exchanged with the double-reward video (exchange time open): the ad plays, the reloaded record's coins show in the reward popup. */
    @Test fun theDoubleRewardVideoShowsTheExchangedRecordsCoins() {
        server.seeded("app/walker/page").apply {
            addProperty("walkStatus", "counting"); addProperty("canExchange", true)
            add("exchangeRecord", JsonParser.parseString("""{"id": 9, "totalCoin": 100}"""))
        }
        shadowOf(context).grantPermissions("android.permission.ACTIVITY_RECOGNITION")
        shadowOf(sensors).addSensor(counter)
        // The server counts already: the page restores the day's start and its step service counts.
        app.launchAgreeing("walker", "今日步数").waitUntil("step service asked for") { dailyStart.getString("start_date", null) != null }
        val intent = generateSequence { shadowOf(context).nextStartedService }
            .first { it.component!!.className == WalkerStepTrackingService::class.java.name }
        val service = Robolectric.buildService(WalkerStepTrackingService::class.java, intent).create().startCommand(0, 1)
        try {
            var raw = 1000f
            app.waitUntil("steps exchangeable", 60) { count(raw); raw += 100; app.shows("可兑换") }
            // The page reloads while the steps move; the button takes a tap once a reload is done.
            app.waitUntil("double-reward popup", 30) {
                count(raw); raw += 10
                if (app.shows("可兑换")) compose.onNodeWithText("可兑换", substring = true).performClick()
                app.shows("看视频翻倍领金币")
            }
            app.tap("看视频翻倍领金币")
            app.waitUntil("reward popup", 60) { rewardPopup() != null }
        } finally {
            service.destroy()
        }
        assertEquals(100.0, rewardPopup()!!.getDoubleExtra("extra_coin_amount", 0.0), 0.0)
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
