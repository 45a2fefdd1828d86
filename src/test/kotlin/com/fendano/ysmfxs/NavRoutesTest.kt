package com.fendano.ysmfxs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The route builder's page callbacks (NavRouteAction): the quiz's withdraw button opens the withdraw page. */
@RunWith(RobolectricTestRunner::class)
class NavRoutesTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = AppRun(compose)

    @After fun close() = app.close()

    @Test fun quizWithdrawButtonOpensTheWithdrawPage() {
        app.launchAgreeing("question", "猕猴桃").settle(1_000)
        compose.onNodeWithContentDescription("提现").performClick()
        app.waitFor("暂无可提现金额档位")
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
