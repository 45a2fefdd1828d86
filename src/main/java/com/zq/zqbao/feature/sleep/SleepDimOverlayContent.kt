/*
 * Draws the sleep reward popup card, a 329 by 380 box at (24, 200), with every size and offset
 * passed through sizes.dp or sizes.sp. The card holds a background image, a coin strip, a pill
 * showing uiState.amountText, and the video and dismiss buttons. One graphics layer on the outer
 * box applies the card's scale and fade to all of its children together.
 */
package com.zq.zqbao.feature.sleep

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zq.zqbao.R
import com.zq.zqbao.feature.eat.ActionCallback
import com.zq.zqbao.feature.eat.EatGraphicsLayerBlock

private class SleepDimOverlayContent(
        private val sizes: SleepDesignMetrics,
        private val scale: Float,
        private val alphaState: State<Float>,
        private val uiState: SleepRewardPopupUiState,
        private val colors: ActionCallback,
        private val callbacks: () -> Unit,
) {
    @Composable
    fun Content() {
        Box(
            modifier = Modifier
                .offset(x = sizes.dp(24), y = sizes.dp(200))
                .size(width = sizes.dp(329), height = sizes.dp(380))
                .graphicsLayer(remember(scale, alphaState) { EatGraphicsLayerBlock(scale, alphaState) }),
        ) {
            // Children have no alignment, so each one sits at the box's top-left plus its offset,
            // and later children paint over earlier ones. Centring is done by hand: the 235-wide
            // background at x 46 leaves 48 to the right within 329.
            Image(
                painter = painterResource(R.drawable.bef_render_sleep_reward_dialog_bg),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = sizes.dp(46), y = sizes.dp(82))
                    .size(sizes.dp(235)),
                contentScale = ContentScale.FillBounds,
            )
            Image(
                painter = painterResource(R.drawable.bef_render_sleep_reward_coin),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = sizes.dp(88), y = sizes.dp(0))
                    .size(width = sizes.dp(152), height = sizes.dp(38)),
                contentScale = ContentScale.FillBounds,
            )
            // The pill is centred by its offset, since 112 + 105 = 217 leaves 112 on the right.
            // Its corner radius of 14 is half its height of 28, which gives fully round ends.
            Box(
                modifier = Modifier
                    .offset(x = sizes.dp(112), y = sizes.dp(51))
                    .size(width = sizes.dp(105), height = sizes.dp(28))
                    .clip(RoundedCornerShape(sizes.dp(14)))
                    .background(SleepRewardHighlightColor),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = uiState.amountText,
                    color = SleepRewardAccentColor,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = sizes.sp(16),
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
            // The buttons place themselves from the same metrics, and colors is handed in as the
            // video button's action.
            SleepRewardVideoButton(
                text = uiState.primaryText,
                metrics = sizes,
                action = colors,
            )
            SleepRewardDismissButton(
                metrics = sizes,
                action = callbacks,
            )
        }
    }
}
