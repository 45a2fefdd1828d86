/*
 * Checks, through the running app, what the data layer saves in AppPreferences and which calls it
 * makes to the server started by AppRun. answerCode swaps the MockWebServer dispatcher to rewrite
 * the envelope code of a set number of replies, which drives the refresh and block paths.
 * withUpdate edits the seeded version-check reply around a test and copies the saved keys back
 * afterwards. The flags in account.AppModule persist from one test to the next, so the @After
 * method resets them.
 */
package com.fendano.ysmfxs

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.settings.AppPreferences
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The data layer's jobs as the app runs them: session, token refresh, account block, config, activation. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server
    /**
     * A new AppPreferences is built on every read, so each check sees what is stored at that
     * moment.
     */
    private val prefs get() = AppPreferences(ApplicationProvider.getApplicationContext<Application>())

    private fun started(): AppRun {
        return app.launchAgreeing(null, "我的")
    }

    /**
     * A block set by accountDisabledShowsTheBlockingDialog would otherwise stay set for the tests
     * that run after it.
     */
    @After fun unblock() {
        app.close()
        account.AppModule.accountDisabled.set(false)
        account.AppModule.chapterEvents.value = null
    }

    /** Replaces the envelope code of the stand-in's replies to [path] (a business answer it never gives). */
    private fun answerCode(path: String, code: Int, times: Int) {
        // Reflection reaches the MockWebServer held in the field named server so that its
        // dispatcher can be replaced; the new dispatcher stays in place for the rest of the test.
        val web = server.javaClass.getDeclaredField("server").apply { isAccessible = true }.get(server) as MockWebServer
        // Counts the matching replies still to rewrite: with times = 1 only the first reply for
        // the path changes, and later ones, such as the retry, pass unchanged.
        var left = times
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The normal reply is built first, so only code, msg and message change and the
                // data stays.
                val reply = server.dispatch(request)
                // Paths are given without the /api/ prefix that the request URL carries.
                if (left <= 0 || request.requestUrl?.encodedPath != "/api/$path") return reply
                left--
                val body = JsonParser.parseString(reply.getBody()!!.readUtf8()).asJsonObject
                body.addProperty("code", code)
                body.addProperty("msg", "code $code")
                body.addProperty("message", "code $code")
                return reply.setBody(body.toString())
            }
        }
    }

    @Test fun startSavesSessionConfigAndActivation() {
        started().waitUntil("config cached") { prefs.getYhxyUrl().isNotEmpty() }
        // The start may log in twice at once; the tokens kept are one login's pair.
        app.waitUntil("one login's tokens kept") { prefs.getRefreshToken() == "refresh-${prefs.getAppRate()}" }
        val token = prefs.getAppRate()!!
        assertTrue(token in server.tokens)
        assertEquals(server.user.get("id").asInt, prefs.getUserId())
        assertEquals("${server.address}/user-agreement.html", prefs.getYhxyUrl())
        app.waitUntil("device activated") { prefs.isDeviceActivated() }
        assertTrue(server.calls.any { it.startsWith("POST app/activate ") })
    }

    @Test fun http401RefreshesTheTokenOnceAndRetries() {
        started()
        val old = prefs.getAppRate()!!
        // Once the list is cleared, the server no longer knows the app's token, so the next call
        // fails and forces a refresh; single then requires that exactly one new token was issued.
        server.tokens.clear()
        app.tap("我的").waitUntil("new token") { server.tokens.isNotEmpty() }
        val fresh = server.tokens.single()
        // Track calls are left out, so the wait needs some other request sent with the new token.
        app.waitUntil("retried with the new token") { server.calls.any { it.endsWith(" $fresh") && !it.startsWith("POST app/user/track") } }
        assertTrue(old != fresh)
        assertEquals(fresh, prefs.getAppRate())
    }

    @Test fun bodyCode10001RefreshesAndRetries() {
        started()
        val before = server.tokens.size
        answerCode("app/user/config", 10001, 1)
        app.tap("我的").waitUntil("refreshed") { server.tokens.size > before }
        val fresh = prefs.getAppRate()!!
        app.waitUntil("retried") { server.calls.contains("GET app/user/config $fresh") }
    }

    @Test fun accountDisabledShowsTheBlockingDialog() {
        started()
        // The dialog is expected to show the msg text that answerCode writes, "code 40103".
        answerCode("app/user/config", 40103, 1)
        app.tap("我的").waitFor("code 40103")
        assertTrue(account.AppModule.accountDisabled.get())
    }

    /** Runs [test] while the stand-in offers version 9.9.9 from its /app.apk, forced or not. */
    private fun withUpdate(forced: Boolean, test: () -> Unit) {
        // seeded returns the object the server answers with, so edits to it show in the next
        // replies; the deep copy keeps the values to restore.
        val check = server.seeded("app/version/check")
        val saved = check.deepCopy()
        try {
            check.addProperty("latestVersion", "9.9.9")
            check.addProperty("needUpdate", true)
            check.addProperty("forceUpdate", forced)
            check.addProperty("downloadUrl", "${server.address}/app.apk")
            test()
        } finally {
            saved.keySet().forEach { check.add(it, saved.get(it)) }
        }
    }

    @Test fun forcedUpdateCannotBeDismissed() = withUpdate(forced = true) {
        started().waitFor("发现新版本 9.9.9")
        assertTrue(!app.shows("稍后再说"))
    }

    /** An update of type 1 downloads the APK in the app and hands it to the installer. */
    @Test fun updateDownloadsTheApkAndOpensTheInstaller() = withUpdate(forced = false) {
        started().waitFor("立即更新").tap("立即更新")
        val application = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // peekNextStartedActivity reads the queued intent without removing it, so the check can
        // repeat until the installer intent arrives.
        app.waitUntil("installer opened") {
            application.peekNextStartedActivity()?.type == "application/vnd.android.package-archive"
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
