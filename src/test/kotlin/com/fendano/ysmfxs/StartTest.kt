package com.fendano.ysmfxs

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start: privacy terms first, then splash and the main screen for the stand-in's user. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @After fun close() = app.close()

    @Test fun agreeingReachesMainScreenWithIssuedUser() {
        app.launch().waitFor("同意并继续")
        assertTrue(server.tokens.isEmpty())
        app.tap("同意并继续").waitFor("我的")
        // The user's settings were fetched with a token the stand-in issued at the anonymous login.
        assertTrue(server.calls.toString(), server.calls.any {
            it.startsWith("GET app/user/config ") && it.substringAfterLast(' ') in server.tokens
        })
    }

    @Test fun rejectingFinishesTheActivity() {
        app.launch().waitFor("不同意").tap("不同意")
        assertTrue(app.activity.isFinishing)
        assertTrue(server.tokens.isEmpty())
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
