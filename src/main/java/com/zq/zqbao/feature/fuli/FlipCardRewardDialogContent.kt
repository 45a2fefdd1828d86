/*
 * Renders a full-screen reward popup for a flip-card feature: a dimmed backdrop with a fixed-size
 * card holding background art, a coin image, a close icon, a heading, the reward amount and one
 * action button. Tapping the backdrop or the close icon calls onDismiss, while taps on the card
 * itself are consumed. The button and the footer hint both follow rewardState.isComplete: when
 * complete the button calls onClaim, otherwise it calls onWatchAd and names nextCardLabel. The
 * amount row receives amountCharacters and openedDigit and colors every character equal to that
 * digit red.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import app.theme.AppFonts
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zq.zqbao.R

/**
 * Holds no state of its own, so the popup switches from watch-ad mode to claim mode only when the
 * caller supplies a new rewardState.
 */
@Composable
internal fun FlipCardRewardDialogContent(
    onDismiss: () -> Unit,
    rewardState: FlipCardRewardPopupState,
    onClaim: () -> Unit,
    onWatchAd: () -> Unit,
) {
    // The backdrop is black at alpha 0x99 (153 of 255, about 60%). Its clickable dismisses on any
    // tap outside the card and keeps the default indication, unlike the clickables inside the
    // card.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x99000000))
            .clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center,
    ) {
        // The card is 326 tall, but the background image is 286 and bottom-aligned. That leaves a
        // 40-unit band at the top for the coin art.
        Box(
            modifier = Modifier
                .width(285.fuliDp)
                .height(326.fuliDp)
                // Swallows taps so they don't reach the dismissing backdrop.
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(id = R.drawable.bg_flipcard_reward_popup_bg),
                contentDescription = "翻卡金币弹窗背景",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .size(width = 285.fuliDp, height = 286.fuliDp),
                contentScale = ContentScale.FillBounds,
            )
            // The -20 offset lifts the coin 20 above the card's top edge. Box does not clip its
            // children, so the overhang is still drawn.
            Image(
                painter = painterResource(id = R.drawable.img_flipcard_reward_popup_coin),
                contentDescription = "金币",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = (-20).fuliDp)
                    .size(width = 196.fuliDp, height = 100.fuliDp),
                contentScale = ContentScale.Fit,
            )
            // A y offset of 56 puts the icon 16 below the background's top edge, since 326 - 286 =
            // 40 and 56 - 40 = 16. As a child it receives the tap first, so it dismisses instead
            // of hitting the card's no-op handler.
            Image(
                painter = painterResource(id = R.drawable.ic_flipcard_reward_popup_close),
                contentDescription = "关闭",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-16).fuliDp, y = 56.fuliDp)
                    .size(20.fuliDp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismiss,
                    ),
                contentScale = ContentScale.Fit,
            )
            // The fixed 96 by 23 box with maxLines = 1 means longer heading text would be cut
            // rather than wrap.
            Text(
                text = "恭喜你翻出",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = 100.fuliDp)
                    .width(96.fuliDp)
                    .height(23.fuliDp),
                style = TextStyle(
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.fuliSp,
                    fontFamily = AppFonts.fontFamily,
                    lineHeight = 23.fuliSp,
                ),
                color = Color(0xFF942815),
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
            // openedDigit is passed as animateIndicesFrom, which the row compares with each
            // character's text to pick its color.
            FlipCardRewardAmountRow(
                amountCharacters = rewardState.amountCharacters,
                animateIndicesFrom = rewardState.openedDigit,
                animateAllFromColorIndex = rewardState.openedDigit,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = 135.fuliDp),
            )
            // A 999 corner radius is larger than any half-height, so the corners are fully round.
            // clip comes before background and clickable so both follow the pill shape. The
            // handler is chosen from isComplete at each composition.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset(y = (-37).fuliDp)
                    .clip(RoundedCornerShape(999.fuliDp))
                    .background(Color(0xFFFC202D))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = if (rewardState.isComplete) onClaim else onWatchAd,
                    )
                    .padding(horizontal = 26.fuliDp, vertical = 14.fuliDp),
                contentAlignment = Alignment.Center,
            ) {
                // When incomplete, the label is the watch-video prompt with nextCardLabel appended
                // directly.
                val buttonLabel = if (rewardState.isComplete) "立即领取" else "看视频再翻出${rewardState.nextCardLabel}"
                // wrapContentWidth plus the outer padding makes the pill size itself to the label.
                // Overflow is clipped to one line.
                Text(
                    text = buttonLabel,
                    modifier = Modifier.wrapContentWidth(),
                    style = TextStyle(
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.fuliSp,
                        fontFamily = AppFonts.fontFamily,
                        lineHeight = 23.fuliSp,
                    ),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Clip,
                )
            }
            // The hint sits 13 above the card's bottom, below the button at -37, and is removed
            // once isComplete is true.
            if (!rewardState.isComplete) {
                Text(
                    text = "翻完所有卡片，发放金币奖励",
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = (-13).fuliDp)
                        .height(17.fuliDp),
                    style = TextStyle(
                        fontWeight = FontWeight.Normal,
                        fontSize = 12.fuliSp,
                        fontFamily = AppFonts.fontFamily,
                        lineHeight = 17.fuliSp,
                    ),
                    color = Color(0xFF942815),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Clip,
                )
            }
        }
    }
}

/**
 * The reward amount, one character per slot; the digit just opened is drawn in the card red, the
 * others in the popup's brown.
 */
@Composable
internal fun FlipCardRewardAmountRow(
    amountCharacters: List<*>,
    animateIndicesFrom: String,
    animateAllFromColorIndex: String,
    modifier: Modifier,
) {
    // An empty amountCharacters list draws an empty row.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Elements are List<*>, so each one is turned into text through toString(); a null element
        // would show as "null".
        amountCharacters.forEach { character ->
            val text = character.toString()
            // Characters are matched by value, not by position. For example, with characters
            // ['1','5','1'] and animateIndicesFrom "1", both 1s turn red. A multi-character
            // animateIndicesFrom never matches a single character.
            Text(
                text = text,
                color = if (text == animateIndicesFrom) Color(0xFFFC202D) else Color(0xFF942815),
                style = TextStyle(
                    fontWeight = FontWeight.Bold,
                    fontSize = 36.fuliSp,
                    fontFamily = AppFonts.fontFamily,
                ),
            )
        }
    }
}
