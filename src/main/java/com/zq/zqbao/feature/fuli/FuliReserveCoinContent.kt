/*
 * Draws a reserve-for-coins screen inside BoxWithConstraints, with every offset scaled from a
 * 375-wide design. A stretched background image and a back button are drawn first, then overlays
 * chosen by popupType and the ReserveDisplayConfig flags. RewardPopup shows only the reward popup.
 * Other types can show an outcome button, a rule list and, for two types, a tap zone that calls
 * onReserveClick. uiStateHolder.value is read during composition, so changes to isSubmitting or
 * page.clickable redraw the enabled states.
 */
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
import androidx.compose.foundation.layout.offset

/**
 * onClose is a plain constructor parameter, and the field below keeps it for the back button.
 */
internal class FuliReserveCoinContent(
    onClose: () -> Unit,
    private val popupType: FuliItemData,
    private val popupState: ReserveDisplayConfig,
    private val viewModel: FuliReserveViewModel,
    private val activity: Activity?,
    private val uiStateHolder: State<FuliReserveViewModel.UiState>
) {

    private val onClose = onClose

    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // Scale factor relative to a 375-wide design.
        val s = maxWidth.value / 375f
        // contentAlignment TopStart keeps every child at the top-left corner, so the scaled
        // offsets are measured from that corner.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopCenter),
            contentAlignment = Alignment.TopStart
        ) {
            // FillBounds stretches the image to the box and ignores its aspect ratio, so the
            // background covers any screen shape.
            Image(
                painter = painterResource(R.drawable.kq01_10),
                contentDescription = "预约得金币页面",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // With maxWidth 750 dp, s is 2 and the button sits at x 18 dp, y 94 dp.
            FuliLotteryBackButton(
                modifier = Modifier.offset(x = Dp(9f * s), y = Dp(47f * s)),
                onClick = onClose
            )
            // The reward popup replaces every other overlay. Its button is enabled by isSubmitting
            // alone, without page.clickable, and shows popupContent as its text.
            if (popupType == FuliItemData.RewardPopup) {
                ReserveRewardPopupOverlay(
                    title = popupState.popupTitle,
                    buttonText = popupState.popupContent,
                    scale = s,
                    enabled = !uiStateHolder.value.isSubmitting,
                    onClick = viewModel::dismissRewardPopup
                )
            } else {
                // Both overlays depend only on the config flags, whatever the popup type.
                if (popupState.showOutcomeButton) {
                    ReserveActionButtonOverlay(
                        status = popupType,
                        buttonText = popupState.buttonText,
                        scale = s
                    )
                }
                if (popupState.showRuleList) {
                    ReserveRuleListOverlay(
                        ruleList = popupState.ruleList,
                        scale = s
                    )
                }
                // Only CanReserve and ReadyToClaim get a tap zone, and other types are
                // display-only. Both zones need page.clickable and no submission in progress,
                // which blocks repeat taps.
                when (popupType) {
                    // This branch and ReadyToClaim pass the same activity, which may be null, to
                    // onReserveClick.
                    FuliItemData.CanReserve -> {
                        TapHotZone(
                            alpha = s,
                            enabled = uiStateHolder.value.page.clickable && !uiStateHolder.value.isSubmitting,
                            onClick = { viewModel.onReserveClick(activity) }
                        )
                    }

                    FuliItemData.ReadyToClaim -> {
                        TapHotZone(
                            alpha = s,
                            enabled = uiStateHolder.value.page.clickable && !uiStateHolder.value.isSubmitting,
                            onClick = { viewModel.onReserveClick(activity) }
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
}
