package com.zq.zqbao.feature.fuli

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.zq.zqbao.R
import com.zq.zqbao.feature.food.offsetByProduct

/**
 * Reserve-for-coins page drawn over a full-size background image. Which overlays and tap zone
 * appear depends on popupType.
 */
internal class FuliReserveCoinContent(
    onClose: () -> Unit,
    private val popupType: FuliItemData,
    private val popupState: ReserveDisplayConfig,
    private val viewModel: FuliReserveViewModel,
    private val activity: Activity,
    private val uiStateHolder: State<FuliReserveUiState>
) {

    private val onClose = onClose

    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // Scale factor relative to a 375-wide design.
        val s = maxWidth.value / 375f
        Box(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopCenter),
            contentAlignment = Alignment.TopStart
        ) {
            // FillBounds stretches the background to the whole box without cropping, scaling width
            // and height separately.
            Image(
                painter = painterResource(R.drawable.kq01_10),
                contentDescription = "预约得金币页面",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            FuliLotteryBackButton(
                modifier = offsetByProduct(s, 47f, Modifier, Dp(9f * s)),
                onClick = onClose
            )
            // The reward popup replaces the action button, the rules and the tap zones. None of
            // them is drawn while it shows.
            if (popupType == FuliItemData.RewardPopup) {
                // Dismissal is disabled while a submission is in progress.
                ReserveRewardPopupOverlay(
                    rewards = popupState.popupContent,
                    actionText = popupState.popupConfirmText,
                    popupScale = s,
                    enabled = !uiStateHolder.value.isSubmitting,
                    onDismiss = viewModel::dismissRewardPopup
                )
            } else {
                if (popupState.shouldOverlayButton) {
                    ReserveActionButtonOverlay(
                        popupType = popupType,
                        text = popupState.buttonText,
                        s = s
                    )
                }
                if (popupState.shouldOverlayRules) {
                    ReserveRuleListOverlay(
                        rules = popupState.rules,
                        s = s
                    )
                }
                // Only FirstTab and ClickableDefault get a tap zone, and other types are
                // display-only. Both zones need page.clickable and no submission in progress,
                // which blocks repeat taps.
                when (popupType) {
                    FuliItemData.FirstTab -> {
                        TapHotZone(
                            s = s,
                            enabled = uiStateHolder.value.page.clickable && !uiStateHolder.value.isSubmitting,
                            onClick = { viewModel.reservePacket(activity) }
                        )
                    }

                    FuliItemData.ClickableDefault -> {
                        TapHotZone(
                            s = s,
                            enabled = uiStateHolder.value.page.clickable && !uiStateHolder.value.isSubmitting,
                            onClick = { viewModel.activateExchange(activity) }
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
}
