package com.fendano.ysmfxs

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The vitality page (route `vitality`): the user's value, the records of `app/flow-meter/vitality-records`, the info dialog. */
@RunWith(RobolectricTestRunner::class)
class VitalityTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @Test fun showsTheValueAndTheRecords() {
        server.user.addProperty("vitality", 36)
        try {
            app.launchAgreeing("vitality", "元气明细").waitFor("广告收益").waitFor("36")
            // Direction 2 is a spending: shown with its minus.
            assertTrue(app.shows("+5") && app.shows("后台增加") && app.shows("-2"))
            assertTrue(server.calls.any { it.startsWith("GET app/flow-meter/vitality-records") })
            app.tap("ⓘ").waitFor("元气值用于解锁红包账户提现使用")
        } finally {
            server.user.addProperty("vitality", 0)
        }
    }

    /** All records fit on the first page: no "loading" footer stays under them. */
    @Test @Config(qualifiers = "w360dp-h780dp-xxhdpi") fun theLastPageShowsNoLoadingFooter() {
        app.launchAgreeing("vitality", "元气明细").waitFor("后台增加").settle(1_000)
        assertTrue(!app.shows("加载中.."))
    }

    @After fun close() = app.close()

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
