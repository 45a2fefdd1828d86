/*
 * Runs the app under Robolectric and Compose against the server that AppRun starts once per class,
 * and checks work done outside the screens. The socket test requires the token sent on the
 * ws-ticket call to be one the server issued. It then requires a pushed notification to end in a
 * USER_REFRESH broadcast, and a 4002 close to bring a new token and one socket again. The music
 * test takes the service's start intent from Robolectric's started-service queue and runs the
 * service by hand. It then closes the activity and feeds the service the stop intent.
 */
package com.fendano.ysmfxs

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.zq.zqbao.media.MusicService
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** What the app starts after activation: the realtime socket. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    /**
     * Runs after every test, so each test's app is closed before the next test launches its own.
     */
    @After fun close() = app.close()

    @Test fun socketConnectsWithIssuedTokenRefreshesUserAndReconnectsWithNewToken() {
        app.launch().waitFor("同意并继续").tap("同意并继续").waitFor("我的").runStartedServices()
        app.waitUntil("socket open") { server.sockets.isNotEmpty() }
        // Each entry in server.calls ends with the token sent, after a space, so the last word of
        // the latest ws-ticket entry is the token of the current connection.
        val token = server.calls.last { it.startsWith("POST app/message/ws-ticket ") }.substringAfterLast(' ')
        assertTrue(server.calls.toString(), token in server.tokens)

        server.push("notification", JsonObject().apply { addProperty("event", "ad_reward") })
        val application = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        app.waitUntil("USER_REFRESH broadcast") {
            application.broadcastIntents.any { it.action == "com.fendano.ysmfxs.action.USER_REFRESH" }
        }

        // 4002: the token expired; the app logs in again and reconnects with the new token.
        server.sockets.single().close(4002, "token expired")
        // Counting tokens before the wait means only a token issued after the close can satisfy
        // it, and the wait also needs exactly one socket in the server's list.
        val issued = server.tokens.size
        app.waitUntil("reconnect with a new token") { server.tokens.size > issued && server.sockets.size == 1 }
        val newToken = server.calls.last { it.startsWith("POST app/message/ws-ticket ") }.substringAfterLast(' ')
        assertTrue(server.calls.toString(), newToken != token && newToken in server.tokens)
    }

    /** The quiz starts the music service in the foreground with the music setting on, and stops it when left. */
    @Test fun quizPlaysBackgroundMusicUntilLeft() {
        // Robolectric's MediaPlayer fails on a data source it has no media info for; answering
        // every source with an empty MediaInfo lets the service's player prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        app.launchAgreeing("question", "猕猴桃")
        val application = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // nextStartedService removes one intent per call and returns null when the queue is empty,
        // which ends the sequence; first skips any other service intents before the start action.
        val start = generateSequence { application.nextStartedService }.first { it.action == "com.zq.zqbao.media.ACTION_START" }
        // Robolectric does not run a started service by itself, so the test builds it from the
        // captured intent and delivers the command with startId 1.
        val music = Robolectric.buildService(MusicService::class.java, start).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(music).lastForegroundNotification)
        assertTrue(music.mediaPlayer!!.isPlaying)

        app.scenario.close()
        // last drains the queue, so the final service intent sent after the activity closed must
        // be the stop.
        val stop = generateSequence { application.nextStartedService }.last()
        assertEquals("com.zq.zqbao.media.ACTION_STOP", stop.action)
        // The stop is delivered by hand with startId 2, after the start's 1.
        music.onStartCommand(stop, 0, 2)
        assertNull(music.mediaPlayer)
        assertTrue(shadowOf(music).isStoppedBySelf)
    }

    companion object {
        /**
         * Runs once before any test in the class, so every test shares one server and its recorded
         * calls, tokens and sockets.
         */
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
