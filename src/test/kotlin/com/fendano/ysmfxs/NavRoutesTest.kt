package com.fendano.ysmfxs

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The route builder's page callbacks (NavRouteAction): the quiz's withdraw button opens the withdraw
 * page, whose records link opens the account detail on its cash tab.
 */
@RunWith(RobolectricTestRunner::class)
class NavRoutesTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)

    @After fun close() = app.close()

    @Test fun quizWithdrawButtonOpensTheWithdrawPageAndItsRecords() {
        app.launchAgreeing("question", "猕猴桃").settle(1_000)
        compose.onNodeWithContentDescription("提现").performClick()
        app.waitFor("暂无可提现金额档位").settle(1_000)
        // The records link is the topmost shown button whose label is a hidden string (the top bar's).
        val unlabelled = compose.onAllNodes(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Text, listOf(AnnotatedString(""))))
        val shown = unlabelled.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.width > 0f }
        unlabelled[shown.minBy { it.value.boundsInRoot.top }.index].performClick()
        app.waitFor("金币兑换现金")
        assertFalse(app.shows("幸运转盘奖励"))
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
