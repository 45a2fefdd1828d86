package com.fendano.ysmfxs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Mine tab of a guest (login offer, VIP summary), and About us with the filing number the server gives. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @Test fun mineTabOffersLoginToAGuestWithTheVipSummary() {
        app.launchAgreeing(null, "我的")
        app.waitFor("我的").tap("我的").waitFor("你好，一键登录领现金").waitFor("VIP" + server.user.get("vipLevel").asInt)
    }

    @Test fun aboutUsShowsTheFilingNumber() {
        app.launchAgreeing("caipu_about_us", "关于我们")
        app.waitFor("京ICP备20260001号-1A")
    }

    @After fun close() = app.close()

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
