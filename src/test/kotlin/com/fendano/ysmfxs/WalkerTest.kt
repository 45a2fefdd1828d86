package com.fendano.ysmfxs

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.database.MatrixCursor
import android.hardware.SensorManager
import android.net.Uri
import androidx.lifecycle.Lifecycle
import android.os.Looper
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.job
import org.robolectric.android.controller.ServiceController
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.google.gson.JsonParser
import com.fendano.ysmfxs.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zq.zqbao.feature.walker.DailyStartStore
import com.zq.zqbao.feature.walker.StepSensorListener2
import com.zq.zqbao.feature.walker.WalkerStepTrackingService
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowSensor

/** Walking for coins (route `walker`), the step counter fed through the sensor framework. */
@RunWith(RobolectricTestRunner::class)
class WalkerTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server
    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    private val sensors get() = context.getSystemService(SensorManager::class.java)!!
    private val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
    private val dailyStart get() = context.getSharedPreferences("walker_daily_start", Context.MODE_PRIVATE)

    /**
     * Each test starts from the seed (the first start, before the app reads the address, is in startServer),
     * and as a new process: no step service tracking.
     */
    @Before fun reset() {
        AppRun.startServer()
        WalkerStepTrackingService.isTracking = false
        WalkerStepTrackingService.activeStepType = ""
    }

    @After fun close() = app.close()

    private fun count(total: Float) = shadowOf(sensors).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(counter).setValues(floatArrayOf(total)).setTimestamp(System.nanoTime()).build(),
    )

    /** The steps sent over the open socket (the activated app's way), else through app/walker/steps/sync. */
    private fun uploaded() = server.frames.lastOrNull { it.get("type")?.asString == "walker.steps.sync" }?.getAsJsonObject("data")
        ?: server.stored["app/walker/steps/sync"]?.asJsonObject

    /** Plays the system: creates and starts the step service the app asked for (destroy it when done). */
    private fun runStepService() = Robolectric.buildService(WalkerStepTrackingService::class.java,
        generateSequence { shadowOf(context).nextStartedService }.first { it.component!!.className == WalkerStepTrackingService::class.java.name },
    ).create().startCommand(0, 1)

    private fun openWalker(): AppRun {
        shadowOf(sensors).addSensor(counter)
        return app.launchAgreeing("walker", "开始走路")
    }

    @Test fun startingStoresTheBaselineAndUploadsTheStepsWalked() {
        shadowOf(context).grantPermissions("android.permission.ACTIVITY_RECOGNITION")
        openWalker().tap("开始走路")
        // The counter's first value after the start is the day's baseline.
        app.waitUntil("baseline stored") { count(1000f); dailyStart.getBoolean("start_baseline_ready", false) }
        assertTrue(server.frames.any { it.get("type")?.asString == "walker.counting.start" } ||
            server.calls.any { it.startsWith("POST app/walker/start ") })
        // The system starts the step service the start asked for; it counts and uploads the steps since the baseline.
        // (The activated app has started its WebSocketService before.)
        val service = runStepService()
        try {
            // The counter keeps moving, as a walk does; an upload follows a change of the count.
            var raw = 1250f
            app.waitUntil("steps uploaded", 60) { count(raw++); uploaded() != null }
        } finally {
            service.destroy()
        }
        // The steps uploaded are those walked since the day's baseline (1000), not the counter's value: the page and the
        // service both read the moving counter, and a step the other reader just took may be counted at the next upload.
        val upload = uploaded()!!
        val walked = upload.get("sensorRawValue").asLong - 1000L
        assertTrue(upload.toString(), walked >= 250L && upload.get("steps").asLong in walked - 1..walked)
    }

    /** After a reboot, the day's started walk is counted again: the boot broadcast restarts the step service. */
    @Test fun aRebootRestartsTheStepCountingOfTheDaysWalk() {
        shadowOf(context).grantPermissions("android.permission.ACTIVITY_RECOGNITION")
        openWalker().tap("开始走路").waitUntil("day's start stored") { dailyStart.getString("step_acquire_type", null) != null }
        generateSequence { shadowOf(context).nextStartedService }.count()
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WalkerStepTrackingService::class.java.name, shadowOf(context).nextStartedService?.component?.className)
    }

    @Test fun withoutTheMotionPermissionTheStartAsksForItAndStoresNothing() {
        openWalker().tap("开始走路").waitFor("我们需要获取您的运动数据")
        assertNull(dailyStart.getString("start_date", null))
        assertTrue(server.calls.none { it.startsWith("POST app/walker/steps/sync") })
    }

    /** Counted steps exchanged with the double-reward video: the ad plays, the reloaded record's coins show in the reward popup. */
    @Test fun theDoubleRewardVideoShowsTheExchangedRecordsCoins() {
        server.seeded("app/walker/page").add("exchangeRecord", JsonParser.parseString("""{"id": 9, "totalCoin": 100}"""))
        offerTheDouble().tap("看视频翻倍领金币").waitUntil("reward popup", 60) { rewardPopup() != null }
        assertEquals(100.0, rewardPopup()!!.getDoubleExtra("extra_coin_amount", 0.0), 0.0)
    }

    /** The page's rules (the app's own text when the server sends none) and its income sheet of the last days' records. */
    @Test fun theRulesAndTheIncomeRecordsOpenFromThePage() {
        openWalker().tap("活动规则").waitFor("兑换后当日不可再次兑换").tap("好的")
        app.tap("收益记录").waitFor("12月1日")
        assertTrue(app.shows("走了") && app.shows("500"))
    }

    /** The income sheet's dimmed area keeps taps from the page behind it: the rules stay closed. */
    @Test fun theIncomeSheetKeepsTapsFromThePageBehindIt() {
        openWalker().tap("收益记录").waitFor("12月1日")
        app.tap("活动规则").settle(1_000)
        assertTrue(app.shows("12月1日") && !app.shows("兑换后当日不可再次兑换"))
    }

    /** A day the server counts, past its exchange time, with [steps] counted since the day's start (baseline 1000). */
    private fun countedDay(steps: Long) {
        server.seeded("app/walker/page").apply { addProperty("walkStatus", "counting"); addProperty("canExchangeTime", true) }
        shadowOf(context).grantPermissions("android.permission.ACTIVITY_RECOGNITION")
        DailyStartStore.saveDailyStart(context, "sensor", 1000L, "sensor_step_counter")
        DailyStartStore.recordSteps(context, "sensor", "sensor_step_counter", 1000L + steps)
    }

    /** A counted day of 5000 steps: the exchange button offers the double-reward video. */
    private fun offerTheDouble(): AppRun {
        countedDay(5000)
        return app.launchAgreeing("walker", "可兑换500金币").tap("可兑换500金币").waitFor("看视频翻倍领金币")
    }

    /** Giving up the double exchanges the day's steps for their coins (0.1 a step). */
    @Test fun theDaysStepsAreExchangedForCoins() {
        countedDay(5000)
        app.launchAgreeing("walker", "可兑换500金币")
        // The system runs the step service the counted day asked for.
        val service = runStepService()
        try {
            app.tap("可兑换500金币").tap("放弃翻倍，立即领取")
                .waitUntil("exchanged") { server.stored.containsKey("app/walker/exchange") }
            // The exchanged day's counting ends: the service is told to stop.
            app.waitUntil("step service stopped") {
                generateSequence { shadowOf(context).nextStartedService }.any { it.action == "com.zq.zqbao.walker.action.STOP_STEP_TRACKING" }
            }
        } finally {
            service.destroy()
        }
        assertEquals(5000L, server.stored["app/walker/exchange"]!!.asJsonObject.get("steps").asLong)
    }

    /** The double-reward video of an exchange: once the ad has rewarded, the server confirms over the socket and its coins show. */
    @Test fun theDoubleRewardIsConfirmedOverTheSocket() {
        offerTheDouble()
        fun watched() = server.calls.count { it.startsWith("POST app/ad/watch-info ") }
        val before = watched()
        app.tap("看视频翻倍领金币").waitUntil("video watched") { watched() >= before + 2 }
        server.push("notification", JsonParser.parseString(
            """{"event": "ad_reward", "walker": {"type": "walker_bonus_callback", "claimed": true, "recordId": 9, "totalCoin": 1000}}""",
        ).asJsonObject)
        app.waitUntil("reward popup of the confirmed coins") { rewardPopup()?.getDoubleExtra("extra_coin_amount", 0.0) == 1000.0 }
    }

    /** Below the server's minimum of steps (100) the button says so, and a tap exchanges nothing. */
    @Test fun belowTheMinimumStepsNothingIsExchanged() {
        countedDay(50)
        app.launchAgreeing("walker", "步数不足，暂不可兑换").tap("步数不足，暂不可兑换").settle(2_000)
        assertTrue(server.calls.none { it.startsWith("POST app/walker/exchange ") })
    }

    /** At midnight the day's start is cleared and the page read again: the new day starts from nothing. */
    @Test fun atMidnightTheDaysStartIsCleared() {
        countedDay(300)
        // Exchange opens at 00:00, so no refresh waits for the exchange time.
        server.seeded("app/walker/page").getAsJsonObject("setting").addProperty("exchangeStartHour", 0)
        app.launchAgreeing("walker", "可兑换30金币")
        // The server's new day has no walk started.
        server.seeded("app/walker/page").addProperty("walkStatus", "not_started")
        val midnight = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 1)
        }.timeInMillis
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((midnight - System.currentTimeMillis() - 60_000).coerceAtLeast(0)))
        assertEquals(DailyStartStore.getTodayDate(), dailyStart.getString("start_date", null))
        val pages = server.calls.count { it.startsWith("GET app/walker/page ") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        app.waitUntil("page read again") { server.calls.count { it.startsWith("GET app/walker/page ") } > pages }
        assertNull(dailyStart.getString("start_date", null))
    }

    /**
     * The server names a maker's health app as the source (vendor_health): on a Huawei phone, when the page
     * is back in view, its provider's count less the day's start (1000) shows on the page and is uploaded.
     */
    @Test fun aMakersHealthAppGivesTheDaysStepsWhenThePageIsBackInView() {
        server.seeded("app/walker/page").apply {
            addProperty("walkStatus", "counting"); addProperty("canExchangeTime", true)
            getAsJsonObject("setting").addProperty("stepAcquireType", "vendor_health")
        }
        ShadowBuild.setManufacturer("HUAWEI")
        ShadowContentResolver.registerProviderInternal("com.huawei.health.provider", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(arrayOf("steps")).apply { addRow(arrayOf(6000L)) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        DailyStartStore.saveDailyStart(context, "vendor_health", 1000L, "vendor_health")
        app.launchAgreeing("walker", "步数不足，暂不可兑换").scenario.moveToState(Lifecycle.State.CREATED)
        app.scenario.moveToState(Lifecycle.State.RESUMED)
        app.waitFor("可兑换500金币").waitUntil("steps uploaded") { uploaded() != null }
        assertEquals(5000L, uploaded()!!.get("steps").asLong)
        assertEquals("vendor_health", uploaded()!!.get("source").asString)
    }

    /**
     * The server names the today counter as the source (today_step_counter) of a walk started before the counter
     * gave a value; the step service runs, and its first reading has taken the counter's first value of the day (1000).
     */
    private fun walkOnTheTodayCounter(): ServiceController<WalkerStepTrackingService> {
        server.seeded("app/walker/page").apply {
            addProperty("walkStatus", "counting"); addProperty("canExchangeTime", true)
            getAsJsonObject("setting").addProperty("stepAcquireType", "today_step_counter")
        }
        shadowOf(context).grantPermissions("android.permission.ACTIVITY_RECOGNITION")
        DailyStartStore.saveDailyStart(context, "today_step_counter", null, null)
        shadowOf(sensors).addSensor(counter)
        app.launchAgreeing("walker", "步数不足，暂不可兑换")
        val service = runStepService()
        // The first reading has ended when the service's watchdog alone runs on.
        app.waitUntil("day's start taken") { count(1000f); service.get().serviceScope.coroutineContext.job.children.count() == 1 }
        return service
    }

    /** The step service counts from the today counter's first value of the day; 5000 steps on, the page and the upload show 5000. */
    @Test fun theTodayCounterGivesTheStepsSinceItsFirstValueOfTheDay() {
        val service = walkOnTheTodayCounter()
        try {
            app.waitUntil("steps uploaded") { count(6000f); uploaded()?.get("steps")?.asLong == 5000L }
            app.waitFor("可兑换500金币")
            assertEquals("today_step_counter", uploaded()!!.get("source").asString)
        } finally {
            service.destroy()
        }
    }

    /** After a reboot the counter restarts from zero: the steps it counts from then on are added to the day's. */
    @Test fun afterARebootTheTodayCounterAddsItsNewCount() {
        val service = walkOnTheTodayCounter()
        try {
            app.waitUntil("steps before the reboot") { count(3500f); uploaded()?.get("steps")?.asLong == 2500L }
            count(300f) // the phone restarted: the counter counts from zero again
            app.waitUntil("steps after the reboot") { count(600f); uploaded()?.get("steps")?.asLong == 2800L }
        } finally {
            service.destroy()
        }
    }

    /** A phone with a step detector and no counter: the today counter counts each of the 5 steps once, read or not. */
    @Test fun theTodayCounterCountsEachDetectedStepOnce() {
        val detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR)
        server.seeded("app/walker/page").apply {
            addProperty("walkStatus", "counting"); addProperty("canExchangeTime", true)
            getAsJsonObject("setting").addProperty("stepAcquireType", "today_step_counter")
        }
        shadowOf(context).grantPermissions("android.permission.ACTIVITY_RECOGNITION")
        DailyStartStore.saveDailyStart(context, "today_step_counter", 0L, "today_step_detector")
        shadowOf(sensors).addSensor(detector)
        app.launchAgreeing("walker", "步数不足，暂不可兑换")
        val service = runStepService()
        try {
            // The service's realtime listener and a reading's window both listen to the detector.
            app.waitUntil("detector read") { shadowOf(sensors).listeners.size >= 2 && shadowOf(sensors).listeners.any { it is StepSensorListener2 } }
            fun step() = shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(detector)
                .setValues(floatArrayOf(1f)).setTimestamp(System.nanoTime()).build())
            step()
            app.waitUntil("reading ended") { shadowOf(sensors).listeners.size == 1 }
            repeat(4) { step() }
            app.waitUntil("steps counted") { dailyStart.getLong("relative_steps", 0L) >= 5L }.settle(1_000)
            assertEquals(5L, dailyStart.getLong("relative_steps", 0L))
        } finally {
            service.destroy()
        }
    }

    /** With the socket closed, the start is posted to app/walker/start. */
    @Test fun startingWithoutTheSocketPostsTheStart() {
        shadowOf(context).grantPermissions("android.permission.ACTIVITY_RECOGNITION")
        openWalker().waitUntil("socket open") { server.sockets.isNotEmpty() }
        server.sockets.forEach { it.close(1000, "test") }
        app.waitUntil("socket closed") { server.sockets.isEmpty() }.tap("开始走路")
            .waitUntil("start posted") { server.calls.any { it.startsWith("POST app/walker/start ") } }
    }

    /** The WeRun source needs WeChat: the start asks for the bind, WeChat's answer binds the account for the walk. */
    @Test fun aWerunWalkIsBoundWithWechatsAnswer() {
        server.seeded("app/walker/page").getAsJsonObject("setting").addProperty("stepAcquireType", "wechat_werun")
        WechatLoginTest.installWechat()
        app.launchAgreeing("walker", "开始走路").tap("开始走路").waitFor("去授权").tap("去授权")
        var request: Intent? = null
        app.waitUntil("request sent to WeChat") {
            request = request ?: shadowOf(context).nextStartedActivity?.takeIf { it.component?.packageName == "com.tencent.mm" }
            request != null
        }
        val state = request!!.getStringExtra("_wxapi_sendauth_req_state")
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
            .onResp(SendAuth.Resp().apply { errCode = 0; code = "wx-werun"; this.state = state })
        app.waitUntil("bound") { server.stored.containsKey("app/walker/wechat-bind") }
        assertEquals("wx-werun", server.stored["app/walker/wechat-bind"]!!.asJsonObject.get("code").asString)
    }

    private val started = mutableListOf<Intent>()

    private fun rewardPopup(): Intent? {
        generateSequence { shadowOf(context).nextStartedActivity }.forEach { started += it }
        return started.lastOrNull { it.component?.className == "com.zq.zqbao.ad.AdRewardOverlayActivity" }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
