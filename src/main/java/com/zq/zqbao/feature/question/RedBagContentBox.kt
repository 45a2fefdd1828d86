/*
 * Lays out a red-envelope reward popup inside a BoxWithConstraints: a square background image
 * sized from the available space, an illustration above it, a caption, an optional coin amount, an
 * invisible tap area over the drawn button, and a close button or give-up entry at the bottom.
 * Every element is aligned TopCenter and placed by top padding derived from one width,
 * finalPopupWidth, so the whole layout scales together. A non-null coin amount selects the
 * background, the caption style and the button rectangle, while claimed and giveUpVisible select
 * the bottom control.
 */
package com.zq.zqbao.feature.question

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.R
import app.theme.AppFonts
import com.zq.zqbao.feature.fuli.RedBagRewardAmountText
import com.zq.zqbao.feature.fuli.RewardPopupCloseButton
import com.zq.zqbao.feature.fuli.noRippleClickable

@Composable
internal fun BoxWithConstraintsScope.RedBagContentBox(
    coinAmount: Long?,
    onBoxClick: () -> Unit,
    claimed: Boolean,
    onWatchAd: () -> Unit,
    onGiveUp: () -> Unit,
    giveUpVisible: MutableState<Boolean>,
) {
    // Derived from coinAmount rather than passed in: a non-null amount switches every ad-specific
    // size and drawable below.
    val isAdShown = coinAmount != null

    /* ================= 基础尺寸 ================= */

    val popupWidth = maxWidth * 0.85333335f
    val giveUpHeightTarget = 46.dp

    // Height budget after reserving 46dp for the give-up row, divided by 1.255 and floored at
    // 120dp.
    val popupHeight =
        ((maxHeight - giveUpHeightTarget) / 1.255f)
            .coerceAtLeast(120.dp)

    // The background is square (aspectRatio 1f), so its width is capped by the height budget; e.g.
    // 375x700dp gives 320dp against about 521dp, so 320dp.
    val finalPopupWidth =
        popupWidth.coerceAtMost(popupHeight)

    /* ================= 视觉锚点 ================= */

    val coinIllustrationWidth = finalPopupWidth * 0.91875f
    val coinIllustrationHeight = coinIllustrationWidth * 0.207483f
    // Fractions of the square where the drawn art starts and ends, 20dp and about 299.75dp at
    // 320dp width, so transparent margins are left out of the centering.
    val popupVisualTop = finalPopupWidth * 0.0625f
    val popupVisualBottom = finalPopupWidth * 0.93671876f

    /* ================= 布局逻辑 ================= */

    val gapMinimum = 23.dp

    /* 弹窗可见区域在竖直方向居中，不超出顶部 */
    val popupTop =
        ((maxHeight - (popupVisualBottom - popupVisualTop)) / 2f
                - popupVisualTop)
            .coerceAtLeast(0.dp)

    // Keeps the illustration's bottom 23dp above the visible popup top; in 700dp height popupTop
    // is about 190.1dp, the illustration about 294x61dp, so its top is about 126.1dp. On short
    // screens the clamp at 0 can shrink that gap.
    val coinIllustrationTop =
        (popupVisualTop + popupTop -
                gapMinimum - coinIllustrationHeight)
            .coerceAtLeast(0.dp)

    /* ================= 弹窗 ================= */

    Image(
        painter = painterResource(R.drawable.bonus_tip_bg),
        contentDescription = "开红包拿金币",
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = coinIllustrationTop)
            .width(coinIllustrationWidth),
    )

    Image(
        painter = painterResource(
            if (isAdShown) R.drawable.bonus_bg_red else R.drawable.bonus_bg_nored
        ),
        contentDescription = "红包弹窗",
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = popupTop)
            .width(finalPopupWidth)
            .aspectRatio(1f),
        contentScale = ContentScale.Fit,
    )

    /* ================= 按钮 ================= */

    val adTextTop = popupTop + finalPopupWidth * 0.09375f
    // At 320dp width the caption starts 30dp down on the ad background but 21dp on the plain one.
    val plainTextTop = popupTop + finalPopupWidth * 0.065625f
    val rewardTextWidth = finalPopupWidth * 0.65f
    val rewardTextHeight = finalPopupWidth * 0.109375f
    val rewardTextTop = if (isAdShown) adTextTop else plainTextTop

    // At 320dp width the ad rectangle is 164x56.25dp starting 208dp down; otherwise it is a
    // 101.5dp square starting 148.5dp down.
    val rewardButtonTop =
        popupTop + finalPopupWidth * (if (isAdShown) 0.65f else 0.4640625f)

    val rewardButtonWidth =
        finalPopupWidth * (if (isAdShown) 0.5125f else 0.3171875f)

    val rewardButtonHeight =
        finalPopupWidth * (if (isAdShown) 0.17578125f else 0.3171875f)

    val rewardButtonBottom = rewardButtonTop + rewardButtonHeight
    val popupBottom = popupVisualBottom + popupTop

    Box(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = rewardTextTop)
            .width(rewardTextWidth)
            .height(rewardTextHeight),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "看广告得金币奖励",
            color = Color(if (isAdShown) 0xFF333333 else 0xFFFFFFFF),
            fontSize = if (isAdShown) 13.sp else 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily,
        )
    }

    /* ================= 金币数字 ================= */

    if (coinAmount != null) {
        val numberWidthTarget = (finalPopupWidth * 0.7f).coerceAtMost(224.dp)

        // Uses adTextTop rather than rewardTextTop, which gives the same value because this branch
        // only runs when coinAmount is non-null; the amount sits 25dp below the caption box, at
        // most 224dp wide.
        RedBagRewardAmountText(
            amount = coinAmount,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    top = 25.dp + (adTextTop + rewardTextHeight),
                ),
            width = numberWidthTarget,
        )
    }

    // Has no visuals: it only makes the button painted in the background a ripple-free tap target
    // for onBoxClick.
    Box(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = rewardButtonTop)
            .width(rewardButtonWidth)
            .height(rewardButtonHeight)
            .noRippleClickable(onBoxClick),
    )

    /* ================= 放弃领取 ================= */

    when {
        /* 未领取时显示关闭按钮 */
        !claimed -> {
            // Sits 20dp below the visible art, but never lower than 34dp above the bottom edge, so
            // it stays on screen.
            RewardPopupCloseButton(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(
                        top = (20.dp + popupBottom)
                            .coerceAtMost(maxHeight - 34.dp)
                    ),
                onClick = onWatchAd,
            )
        }

        /* 领取后，根据 giveUpVisible 显示放弃领取入口 */
        isAdShown -> {
            // Reading the MutableState here recomposes this branch when giveUpVisible changes
            // elsewhere.
            if (giveUpVisible.value) {
                // Spans from the button's bottom to the art's bottom, at least 24dp (35.5dp at
                // 320dp width), across the full popup width so the whole strip is tappable.
                val giveUpHeight =
                    (popupBottom - rewardButtonBottom).coerceAtLeast(24.dp)
                Box(
                    modifier =
                        Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = rewardButtonBottom)
                            .width(finalPopupWidth)
                            .height(giveUpHeight)
                            .noRippleClickable(onGiveUp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "放弃领取",
                        color = Color(0xFFF7C9C1),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.fontFamily,
                    )
                }
            }
        }

        else -> {
            // Without an ad only the text's own bounds, 16dp below the button, respond to taps.
            if (giveUpVisible.value) {
                Text(
                    text = "放弃领取",
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(
                            top = 16.dp + rewardButtonBottom
                        )
                        .noRippleClickable(onGiveUp),
                    color = Color(0xFFF7C9C1),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.fontFamily,
                )
            }
        }
    }
}
