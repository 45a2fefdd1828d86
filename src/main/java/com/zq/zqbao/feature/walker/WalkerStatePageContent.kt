/*
 * Draws the walker screen at the size of the enclosing BoxWithConstraints. A 375dp-wide design is
 * scaled to the real width, and the resulting WalkerDesignMetrics go to every child. Layers are
 * drawn in order: background image, title bar, action rail and main state, then at most one
 * overlay chosen by walkerState.dialogState. Callbacks from uiState are wired into those children,
 * and items supplies the rules text.
 */
package com.zq.zqbao.feature.walker

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zq.zqbao.R

class WalkerStatePageContent(
    val uiState: WalkerActions,
    val walkerState: WalkerUiState,
    val items: List<String>,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The layout is designed for a 375dp wide screen and scaled to the actual width.
        val scale = scope.maxWidth / 375.dp
        // The second argument is the height in design units. For a 750dp by 1334dp box, scale is
        // 2.0 and the height is 1334 / 2 = 667.
        val metrics =
            WalkerDesignMetrics(
                scale,
                (scope.maxHeight / scale).value,
            )

        Box(
            modifier =
                with(scope) {
                    Modifier
                        .width(scope.maxWidth)
                        .height(scope.maxHeight)
                        .align(Alignment.TopCenter)
                },
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(R.drawable.walker_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
            // Box stacks its children in call order, so each later composable draws over the
            // earlier ones and the dialog, placed last, covers everything.
            WalkerTitleBar(metrics, uiState.onBack)
            WalkerActionRail(metrics, uiState)
            WalkerMainState(walkerState, metrics, uiState)

            // The smart-cast dialogState lets the Reward branch read its coins. Any state not
            // matched here, such as no dialog, draws no overlay.
            when (val dialogState = walkerState.dialogState) {
                is Reward ->
                    WalkerRewardPopup(
                        rewardCoins = dialogState.coins,
                        videoText = walkerState.rewardVideoButtonText,
                        dismissText = walkerState.rewardDismissText,
                        metrics = metrics,
                        onWatchVideo = uiState.onRewardVideoClick,
                        onDismiss = uiState.onRewardDismissClick,
                    )
                RulesDialog ->
                    WalkerRulesDialog(
                        rules = items,
                        confirmText = walkerState.ruleConfirmText,
                        metrics = metrics,
                        onDismiss = uiState.onOverlayDismiss,
                    )
                // Only entries of type WalkerIncomeRecordUiState are shown; records of any other
                // type are dropped from the sheet.
                IncomeDialog ->
                    WalkerIncomeSheet(
                        records = walkerState.incomeRecords.filterIsInstance<WalkerIncomeRecordUiState>(),
                        metrics = metrics,
                        onDismiss = uiState.onOverlayDismiss,
                    )
                else -> Unit
            }
        }
    }
}
