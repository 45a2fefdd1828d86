package com.fendano.ysmfxs

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What the app starts after activation: the realtime socket (issue 4, job 1). */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @After fun close() = app.close()

    @Test fun socketConnectsWithIssuedTokenRefreshesUserAndReconnectsWithNewToken() {
        app.launch().waitFor("同意并继续").tap("同意并继续").waitFor("我的").runStartedServices()
        app.waitUntil("socket open") { server.sockets.isNotEmpty() }
        val token = server.calls.last { it.startsWith("POST app/message/ws-ticket ") }.substringAfterLast(' ')
        assertTrue(server.calls.toString(), token in server.tokens)

        server.push("notification", JsonObject().apply { addProperty("event", "ad_reward") })
        val application = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        app.waitUntil("USER_REFRESH broadcast") {
            application.broadcastIntents.any { it.action == "com.fendano.ysmfxs.action.USER_REFRESH" }
        }

        // 4002: the token expired; the app logs in again and reconnects with the new token.
        server.sockets.single().close(4002, "token expired")
        val issued = server.tokens.size
        app.waitUntil("reconnect with a new token") { server.tokens.size > issued && server.sockets.size == 1 }
        val newToken = server.calls.last { it.startsWith("POST app/message/ws-ticket ") }.substringAfterLast(' ')
        assertTrue(server.calls.toString(), newToken != token && newToken in server.tokens)
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
