/*
 * Opens the app straight at the vip_level route, agrees to the privacy terms, and checks that the
 * page shows the levels from the test server and asked for app/vip/list; the server starts once
 * before the class.
 */
package com.fendano.ysmfxs

import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VIP level page (route `vip_level`): the level table as `app/vip/list` gives it. */
@RunWith(RobolectricTestRunner::class)
class VipLevelTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    /**
     * A getter, so each read returns AppRun.server as it is at that moment.
     */
    private val server get() = AppRun.server

    @Test fun showsTheLevelsFromTheServer() {
        // Waiting for VIP2 and 1000 means the server's list has been drawn before the checks
        // below.
        app.launch(route = "vip_level").waitFor("同意并继续").tap("同意并继续").waitFor("VIP2").waitFor("1000")
        assertTrue(app.shows("VIP1"))
        assertTrue(server.calls.any { it.startsWith("GET app/vip/list") })
    }

    @After fun close() = app.close()

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
