package com.fendano.ysmfxs

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The first start after install, in a process of its own: the app's singletons (its socket, its token refresh) are as
 * new. Started after other tests in one JVM, a token refresh at the app's start reconnected the socket they had opened.
 */
@RunWith(RobolectricTestRunner::class)
class FirstStartTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @After fun close() = app.close()

    /** The three starts (consent, app enter, an activated relaunch) run the services once: one read of the push configs, one socket ticket. */
    @Test fun backgroundServicesStartOnceAfterActivation() {
        val before = server.calls.size
        val calls = { call: String -> server.calls.drop(before).count { it.startsWith("$call ") } }
        app.launch().waitFor("同意并继续").tap("同意并继续").waitFor("我的").runStartedServices()
        app.waitUntil("socket open, push configs read") { calls("POST app/message/ws-ticket") > 0 && calls("GET app/push/config") > 0 }
        app.scenario.recreate()
        app.waitFor("我的").runStartedServices().settle(3000)
        assertEquals(1, calls("GET app/push/config"))
        assertEquals(1, calls("POST app/message/ws-ticket"))
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
