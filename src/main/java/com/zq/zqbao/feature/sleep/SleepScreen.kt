/*
 * Lays out the sleep page inside SleepBaseScene. A full-size background image is stretched to the
 * box, the title bar and home content are drawn over it, and at most one overlay follows from
 * uiState.state. Children drawn later sit on top, so the overlay covers the home content.
 */
package com.zq.zqbao.feature.sleep

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * The sleep page: the base scene with its title bar, home content and button, and the overlay the
 * state names (income sheet, rules, double-reward popup).
 */
@Composable
fun SleepScreen(uiState: SleepUiState, actions: SleepActions) {
    SleepBaseScene(uiState = uiState, actions = actions) {
        BoxWithConstraints(Modifier.fillMaxSize()) {
            // The scale is width over a 375 design width; the second value is the height in design
            // units. A 390 by 844 dp box gives scale 1.04 and height 844 / 1.04 ≈ 811.5.
            val metrics = SleepDesignMetrics(maxWidth.value / 375f, maxHeight.value / (maxWidth.value / 375f))
            Image(
                painter = painterResource(2131230888),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            SleepTitleBar(metrics = metrics, onBackClick = actions.onBack)
            SleepHomeContent(homeState = uiState.home, metrics = metrics, onPrimaryClick = actions.onPrimaryAction)
            // States other than the three overlay types draw no overlay.
            when (uiState.state) {
                SleepDialogType.IncomeSheet ->
                    SleepIncomeSheet(uiState.incomeRecords, metrics, actions.onOverlayDismiss)
                SleepDialogType.RulesDialog ->
                    SleepRulesDialog(metrics, uiState.rules, uiState.ruleConfirmText, actions.onOverlayDismiss)
                SleepDialogType.RewardVideoPopup ->
                    SleepRewardVideoPopup(uiState.rewardPopup, metrics, actions.onRewardVideoClick, actions.onRewardDismissClick)
                else -> Unit
            }
        }
    }
}
