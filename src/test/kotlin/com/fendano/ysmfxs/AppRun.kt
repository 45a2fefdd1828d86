package com.fendano.ysmfxs

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.coroutines.test.StandardTestDispatcher
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import androidx.test.runner.lifecycle.ActivityLifecycleCallback
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.settings.dataStore2
import kotlinx.coroutines.runBlocking
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.StandInServer

/**
 * Runs the app as a phone does: MainActivity from the launcher's intent, against the stand-in
 * server. Call [startServer] from @BeforeClass, so the app reads the stand-in's address at start.
 */
class AppRun(private val compose: ComposeTestRule) {
    lateinit var scenario: ActivityScenario<Activity>
    lateinit var activity: Activity

    /**
     * Composition runs on the StandardTestDispatcher of [composeRule]: each wait for idle (a performScrollTo repeats until its
     * node shows) and each draw first run the work due now, as a phone's main thread does (the splash holds the
     * first draw until an effect has run). Registered until [close].
     */
    private val dueWork = object : IdlingResource {
        override fun getName() = "AppRun due work"
        override fun isIdleNow() = true.also { compose.mainClock.advanceTimeBy(0) }
        override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {}
    }.also { IdlingRegistry.getInstance().register(it) }
    private val beforeDraw = ActivityLifecycleCallback { activity, stage ->
        if (stage == Stage.CREATED) activity.window.decorView.viewTreeObserver.addOnPreDrawListener { dueWork.isIdleNow }
    }.also { ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback(it) }

    /** Launches MainActivity with MAIN/LAUNCHER; a route goes in the desktop-widget extras the app reads. */
    fun launch(route: String? = null): AppRun {
        compose.mainClock.autoAdvance = false
        // The settings store stays bound to the files of the first test in this JVM, which Robolectric deletes after
        // it: the file is written again here, so the app's first read does not race its first write to a missing file.
        val store = ApplicationProvider.getApplicationContext<Application>().dataStore2
        val written = booleanPreferencesKey("test_written")
        runBlocking { store.edit { it[written] = true }; store.edit { it.remove(written) } }
        // Robolectric's default network has neither INTERNET nor VALIDATED; the splash waits for both.
        val cm = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(ApplicationProvider.getApplicationContext(), "com.fendano.ysmfxs.MainActivity")
        if (route != null) {
            intent.putExtra("desktop_widget_target_type", "route").putExtra("desktop_widget_target_value", route)
        }
        scenario = ActivityScenario.launch(intent)
        scenario.onActivity { activity = it }
        return this
    }

    /**
     * Launches, agrees to the privacy terms if the app asks (the settings outlive a test in this JVM unless
     * closed), and returns once [shown] appeared.
     */
    fun launchAgreeing(route: String?, shown: String): AppRun {
        launch(route).waitUntil("privacy terms or \"$shown\"") { shows("同意并继续") || shows(shown) }
        if (shows("同意并继续")) tap("同意并继续")
        return waitFor(shown)
    }

    /** Lets time pass (frames, the main looper, the network threads) until [text] shows. */
    fun waitFor(text: String, seconds: Long = 60): AppRun =
        waitUntil("\"$text\" shown", seconds) { shows(text) }

    /** Waits, moving the app's clocks [stepMillis] a step (0: the app's time stands still while only due work runs). */
    fun waitUntil(what: String, seconds: Long = 30, stepMillis: Long = 100, done: () -> Boolean): AppRun {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw ComposeTimeoutException("$what: timed out; screen:\n${screenText()}")
            compose.mainClock.advanceTimeBy(stepMillis)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
            Thread.sleep(20)
        }
        return this
    }

    /** Whether the app has started its reward popup (AdRewardOverlayActivity) for [coins]; each look takes the activities started since the last. */
    fun rewardPopupStarted(coins: Double) =
        generateSequence { shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity }.any {
            it.component?.className == "com.zq.zqbao.ad.AdRewardOverlayActivity" && it.getDoubleExtra("extra_coin_amount", 0.0) == coins
        }

    /** Plays the system: creates and starts each service the app asked for (Robolectric only records them). */
    @Suppress("UNCHECKED_CAST")
    fun runStartedServices(): AppRun {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        while (true) {
            val intent = app.nextStartedService ?: break
            val type = Class.forName(intent.component!!.className) as Class<Service>
            Robolectric.buildService(type, intent).create().startCommand(0, 1)
        }
        return this
    }

    /**
     * Closes the activity and lets its cancelled work finish on the main thread, from @After.
     * DataStore runs an edit's transform in its caller's context: one left queued on the main looper,
     * which Robolectric drops between tests, or on the rule's dispatcher, would hold the store's lock for every later test.
     * Then closes the app's sockets on the stand-in (1000: no reconnect) and empties the store, which
     * outlive the test in this sandbox.
     */
    fun close() {
        IdlingRegistry.getInstance().unregister(dueWork)
        ActivityLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(beforeDraw)
        if (!::scenario.isInitialized) return
        scenario.close()
        repeat(20) {
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        server.sockets.forEach { it.close(1000, "test over") }
        runBlocking { ApplicationProvider.getApplicationContext<Application>().dataStore2.edit { it.clear() } }
    }

    /** Lets [millis] of app time pass. */
    fun settle(millis: Long): AppRun {
        repeat((millis / 100).toInt()) {
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        return this
    }

    fun shows(text: String) = compose.onAllNodes(androidx.compose.ui.test.hasText(text, substring = true))
        .fetchSemanticsNodes(atLeastOneRootRequired = false).isNotEmpty()

    /** A tap on the element that shows [text], as a user taps. */
    fun tap(text: String): AppRun {
        compose.onNodeWithText(text).performClick()
        compose.mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idle()
        return this
    }

    /** The text of the UI tree of every window. */
    fun screenText(): String = compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE)

    /** Draws the activity's window into a PNG (needs @GraphicsMode(NATIVE)). */
    fun capture(file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        /** The compose rule of every app test: composition runs on a StandardTestDispatcher, whose due work AppRun runs. */
        fun composeRule(): ComposeTestRule = createEmptyComposeRule(StandardTestDispatcher())

        /** One stand-in per test sandbox; each start resets it to the seed and points the app at it. */
        val server by lazy { StandInServer() }

        fun startServer() {
            server.start()
        }
    }
}
