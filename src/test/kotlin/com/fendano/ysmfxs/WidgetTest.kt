package com.fendano.ysmfxs

import android.app.Application
import android.appwidget.AppWidgetManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.zq.zqbao.feature.fuli.CaipuAppWidgetProvider
import com.zq.zqbao.feature.fuli.CaipuRedPacketAppWidgetProvider
import com.google.gson.JsonParser
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Desktop widgets: the app's start fetches their config; a widget added later is drawn and rewarded. */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    /** Each test starts from the seed. */
    @Before fun resetServer() = AppRun.startServer()

    @After fun close() = app.close()

    @Test fun aWidgetAddedAfterTheStartIsDrawnAndItsRewardReported() {
        app.launchAgreeing(null, "我的")
            .waitUntil("widget config fetched") { server.calls.any { it.startsWith("GET app/desktop-widget/config ") } }
        // The start also queued the refresh every 30 minutes.
        val periodic = WorkManager.getInstance(ApplicationProvider.getApplicationContext()).getWorkInfosForUniqueWork("desktop_widget_periodic_refresh").get()
        assertEquals(30 * 60_000L, periodic.single().periodicityInfo!!.repeatIntervalMillis)
        val widgets = shadowOf(AppWidgetManager.getInstance(ApplicationProvider.getApplicationContext<Application>()))
        // The launcher adds the widget: the provider's update draws it and asks for its reward.
        val id = widgets.createWidget(CaipuAppWidgetProvider::class.java, com.fendano.ysmfxs.R.layout.widget_caipu_remote)
        assertNotNull(widgets.getViewFor(id))
        app.waitUntil("reward reported") { server.stored.containsKey("app/desktop-widget/reward") }
        val reward = server.stored["app/desktop-widget/reward"]!!.asJsonObject
        assertEquals(id, reward.get("appWidgetId").asInt)
        // The config the start fetched (and cached) is the one the reward names.
        assertEquals(3L, reward.get("widgetConfigId").asLong)
    }

    /** Starts the app (which fetches the widget config), adds a widget and taps it: the activity it starts. */
    private fun tapWidget(): Intent {
        app.launchAgreeing(null, "我的")
            .waitUntil("widget config fetched") { server.calls.any { it.startsWith("GET app/desktop-widget/config ") } }
        val context = ApplicationProvider.getApplicationContext<Application>()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val id = widgets.createWidget(CaipuAppWidgetProvider::class.java, com.fendano.ysmfxs.R.layout.widget_caipu_remote)
        generateSequence { shadowOf(context).nextStartedActivity }.count()
        widgets.getViewFor(id)!!.findViewById<View>(com.fendano.ysmfxs.R.id.widget_root)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(context).nextStartedActivity
    }

    /** A tap on the widget opens the app at the target the server's config names (route `walker`). */
    @Test fun aWidgetTapOpensTheAppAtItsTarget() {
        val opened = tapWidget()
        assertEquals(app.activity.packageName, opened.`package` ?: opened.component?.packageName)
        assertEquals("route", opened.getStringExtra("desktop_widget_target_type"))
        assertEquals("walker", opened.data?.getQueryParameter("desktop_widget_target_value"))
    }

    /** The welfare task for the desktop widget asks the launcher to pin it (on a tall screen, the task in view). */
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    @Test fun theWidgetTaskPinsTheWidget() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(AppWidgetManager.getInstance(context)).setRequestPinAppWidgetSupported(true)
        val tasks = server.seeded("app/fuli/page").getAsJsonArray("tasks")
        tasks.add(JsonParser.parseString("""{"id":11,"taskKey":"desktop_widget","title":"添加桌面小组件","content":"添加后每天领金币","buttonText":"去添加","jumpType":"api"}"""))
        app.launchAgreeing(null, "赚钱").tap("赚钱").waitFor("去添加").settle(2_000).tap("去添加")
            .waitUntil("widget pinned") {
                // The launcher's answer: the activity's manager bound a new widget of the red-packet provider.
                AppWidgetManager.getInstance(app.activity).getAppWidgetIds(ComponentName(context, CaipuRedPacketAppWidgetProvider::class.java)).isNotEmpty()
            }
    }

    /** A config whose target is a web page: the tap opens that page. */
    @Test fun aWidgetTapOpensItsWebPage() {
        server.seeded("app/desktop-widget/config").apply { addProperty("targetType", "web"); addProperty("targetValue", "https://example.com/gift") }
        val opened = tapWidget()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/gift", opened.dataString)
    }

    /** vivo's launcher broadcasts to an atomic widget; each receiver records which widget heard it, and does nothing more. */
    @Test fun theVivoAtomicWidgetsLogTheBroadcastTheyReceive() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val widgets = listOf("", "Drama", "Fuli", "RedPacket", "Sign").map { "CaipuVivo${it}AtomicWidgetProvider" }
        widgets.forEach { context.sendBroadcast(Intent("vivo.atomic.test").setClassName(context, "com.zq.zqbao.feature.fuli.$it")) }
        shadowOf(Looper.getMainLooper()).idle()
        val heard = ShadowLog.getLogsForTag("AppLog").map { it.msg }.filter { it.startsWith("收到 vivo 原子组件广播") }
        assertEquals(widgets.map { "收到 vivo 原子组件广播: provider=$it, action=vivo.atomic.test" }, heard)
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
