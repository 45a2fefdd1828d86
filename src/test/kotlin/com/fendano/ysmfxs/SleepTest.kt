package com.fendano.ysmfxs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sleeping for coins (route `sleep`): the window the server opens decides whether sleep can start. */
@RunWith(RobolectricTestRunner::class)
class SleepTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @Before fun resetServer() = AppRun.startServer()

    @After fun close() = app.close()

    private fun openSleep(button: String): AppRun {
        app.launchAgreeing("sleep", "睡觉赚金币")
        return app.waitFor(button)
    }

    @Test fun inTheOpenWindowSleepStartsOnTheServer() {
        server.seeded("app/sleep/page").apply { addProperty("pageState", "startable"); addProperty("canStart", true) }
        openSleep("我要睡了").tap("我要睡了").waitUntil("sleep started") { server.stored.containsKey("app/sleep/start") }
        val start = server.stored["app/sleep/start"]!!.asJsonObject
        assertTrue(start.get("requestId").asString.isNotBlank())
        // The page follows the start: the button now tells that the user sleeps.
        app.waitFor("正在睡觉")
    }

    @Test fun outsideTheWindowTheButtonStartsNothing() {
        openSleep("晚上19:00后开启").tap("晚上19:00后开启").settle(2_000)
        assertTrue(server.calls.none { it.startsWith("POST app/sleep/start") })
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
