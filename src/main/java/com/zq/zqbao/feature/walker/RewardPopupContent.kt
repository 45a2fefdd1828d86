/*
 * Lays out a fixed-size reward card in design units, made of a coin image, a banner image, a
 * rounded badge with the coin amount, and then the video and dismiss buttons. Every offset and
 * size goes through dimens.tDp, so the layout scales with the metrics object. The whole card fades
 * and animates through one EatGraphicsLayerBlock built from alpha and progress. Clicks are not
 * handled here; they are passed on to stepInfo and action through the two button composables.
 */
package com.zq.zqbao.feature.walker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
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

/**
 * Reward popup content, drawn inside the walker dim overlay.
 *
 * Shows the earned coins amount and the two reward buttons.
 */
class RewardPopupContent(
    val dimens: WalkerDesignMetrics,
    val alpha: Float,
    val progress: State<Float>,
    val title: String,
    val stepInfo: ActionCallback,
    val subtitle: String,
    val action: WalkerActionFunction,
    val textColor: Long
) {
    /**
     * Declared as a BoxScope extension, so it can only be called inside a parent Box; the card
     * places itself by offset rather than by the parent's alignment.
     */
    @Composable
    fun BoxScope.Content() {
        // The card is 329 by 380 units at (24, 200); graphicsLayer comes after offset and size, so
        // the fade and transform apply to every child drawn below.
        Box(
            modifier = Modifier
                .offset(x = dimens.tDp(24), y = dimens.tDp(200))
                .size(dimens.tDp(329), dimens.tDp(380))
                .graphicsLayer(
                    EatGraphicsLayerBlock(alpha, progress)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Children are drawn in declaration order, so this coin image lies under the banner
            // and badge; FillBounds stretches it to the 235-unit square.
            Image(
                painter = painterResource(id = R.drawable.coin2),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = dimens.tDp(46), y = dimens.tDp(82))
                    .size(dimens.tDp(235)),
                contentScale = ContentScale.FillBounds
            )
            // An x of 88 centres the 152-unit banner: 88 + 76 = 164, which is about half of the
            // 329-unit card width.
            Image(
                painter = painterResource(id = R.drawable.witch),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = dimens.tDp(88), y = dimens.tDp(0))
                    .size(dimens.tDp(152), dimens.tDp(38)),
                contentScale = ContentScale.FillBounds
            )
            // Also centred (112 + 52.5 = 164.5); the 14-unit corner radius is half the 28-unit
            // height, which gives a pill shape.
            Box(
                modifier = Modifier
                    .offset(x = dimens.tDp(112), y = dimens.tDp(51))
                    .size(dimens.tDp(105), dimens.tDp(28))
                    .clip(RoundedCornerShape(dimens.tDp(14)))
                    .background(warningColor),
                contentAlignment = Alignment.Center
            ) {
                // The label is the textColor value followed by 金币, so a value of 120 shows as
                // 120金币.
                Text(
                    text = "${textColor}金币",
                    color = redColor,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = dimens.tSp(16),
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            // Drawn last, so both buttons sit above the images and badge wherever they overlap.
            WalkerRewardVideoButton(title, dimens, stepInfo)
            WalkerRewardDismissButton(subtitle, dimens, action)
        }
    }
}
