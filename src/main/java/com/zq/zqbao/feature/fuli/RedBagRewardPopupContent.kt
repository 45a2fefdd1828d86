/*
 * Lays out a reward popup inside a BoxWithConstraints scope, deriving every size and offset from
 * maxWidth and maxHeight. Each piece is aligned TopCenter with a top padding, so each vertical
 * position is an offset from the scope's top. Whether rewardCoins is null switches the artwork,
 * the title style, the collect hit area and where the give-up control goes. The claimed and
 * giveUpVisible flags then choose which control appears below.
 */
package com.zq.zqbao.feature.fuli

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
import app.theme.AppFonts

@Composable
private fun BoxWithConstraintsScope.RedBagRewardPopupContent(
    rewardCoins: Long?,
    onCollect: () -> Unit,
    claimed: Boolean,
    onWatchAd: () -> Unit,
    onGiveUp: () -> Unit,
    giveUpVisible: MutableState<Boolean>,
) {
    // The popup width follows the screen width but is capped so the popup fits the available height.
    val redBagPopupWidth = maxWidth * 0.85333335f
    // Dividing the height left after 46dp by 1.255 gives the widest bag that still fits; maxHeight
    // 800dp gives about 600.8dp, and the result never drops below 120dp.
    val redBagHeightLimit = ((maxHeight - 46.dp) / 1.255f).coerceAtLeast(120.dp)
    // On a 375x800dp screen this is min(320dp, 600.8dp) = 320dp; on an 800x400dp screen the height
    // cap of about 282dp wins.
    val redBagWidth = redBagPopupWidth.coerceAtMost(redBagHeightLimit)
    val redBagLogoWidth = redBagWidth * 0.91875f
    val redBagLogoHeight = redBagLogoWidth * 0.207483f
    val redBagTopInset = redBagWidth * 0.0625f
    val redBagBottomInset = redBagWidth * 0.93671876f
    val redBagVisibleHeight = redBagBottomInset - redBagTopInset
    // Centers the visible band between the two insets vertically, then moves up by the top inset;
    // at width 320dp the insets are 20dp and about 299.8dp, so top = (800-279.8)/2-20 ≈ 240.1dp,
    // clamped at 0 on short screens.
    val redBagTop = ((maxHeight - redBagVisibleHeight) / 2f - redBagTopInset).coerceAtLeast(0.dp)
    // Puts the logo 23dp above the bag's visible top; at width 320dp the logo is 294dp wide and
    // about 61dp tall, so it starts near 176.1dp.
    val redBagLogoTop = (redBagTopInset + redBagTop - 23.dp - redBagLogoHeight).coerceAtLeast(0.dp)
    val redBagHasReward = rewardCoins != null
    val redBagRewardTitleTop = redBagWidth * 0.09375f + redBagTop
    val redBagEmptyTitleTop = redBagWidth * 0.065625f + redBagTop
    val redBagTitleWidth = redBagWidth * 0.65f
    val redBagTitleHeight = redBagWidth * 0.109375f
    val redBagAmountWidth = (redBagWidth * 0.7f).coerceAtMost(224.dp)
    // With a reward at width 320dp, the hit box starts near 448.1dp and is about 56.3dp tall,
    // ending near 504.4dp.
    val redBagCollectTop = redBagWidth * (if (redBagHasReward) 0.65f else 0.4640625f) + redBagTop
    val redBagCollectWidth = redBagWidth * (if (redBagHasReward) 0.5125f else 0.3171875f)
    val redBagCollectHeight = redBagWidth * (if (redBagHasReward) 0.17578125f else 0.3171875f)
    val redBagCollectBottom = redBagCollectTop + redBagCollectHeight
    val redBagBottom = redBagBottomInset + redBagTop
    val redBagTitleTop = if (redBagHasReward) redBagRewardTitleTop else redBagEmptyTitleTop
    // Always measured from the reward title position, even though the amount only renders when
    // rewardCoins is non-null; 25 + 270.1 + 35 ≈ 330.1dp in the 320dp example.
    val redBagAmountTop = 25.dp + (redBagRewardTitleTop + redBagTitleHeight)
    // Fills the gap from the hit box's bottom to the bag's visible bottom, with a 24dp minimum;
    // about 539.9 − 504.4 ≈ 35.5dp in the example.
    val redBagGiveUpHeight = (redBagBottom - redBagCollectBottom).coerceAtLeast(24.dp)
    val redBagGiveUpTop = 16.dp + redBagCollectBottom
    // Keeps the control below the bag at least 34dp above the bottom edge.
    val redBagWatchAdTop = (20.dp + redBagBottom).coerceAtMost(maxHeight - 34.dp)
    Image(
        painter = painterResource(id = 2131231075),
        contentDescription = "开红包拿金币",
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = redBagLogoTop)
            .width(redBagLogoWidth),
    )
    // The bag image is square, so the inset fractions of its width also mark its visible band
    // vertically; the resource differs between the reward and empty states.
    Image(
        painter = painterResource(id = if (redBagHasReward) 2131231072 else 2131231073),
        contentDescription = "红包弹窗",
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = redBagTop)
            .width(redBagWidth)
            .aspectRatio(1f),
        contentScale = ContentScale.Fit,
    )
    Box(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = redBagTitleTop)
            .width(redBagTitleWidth)
            .height(redBagTitleHeight),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "看广告得金币奖励",
            color = if (redBagHasReward) Color(0xFF333333) else Color.White,
            fontSize = if (redBagHasReward) 13.sp else 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily,
        )
    }
    if (rewardCoins != null) {
        RedBagRewardAmountText(
            width = redBagAmountWidth,
            amount = rewardCoins,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = redBagAmountTop),
        )
    }
    // Invisible tap area over the artwork's button region; it is laid out in every state and calls
    // onCollect.
    Box(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = redBagCollectTop)
            .width(redBagCollectWidth)
            .height(redBagCollectHeight)
            .noRippleClickable(onCollect),
    )
    // Before claiming, RewardPopupCloseButton below the bag calls onWatchAd. After claiming, the
    // give-up control shows only while giveUpVisible is true: as a full-width band under the hit
    // box when there is a reward, or as plain text 16dp below it otherwise.
    if (!claimed) {
        RewardPopupCloseButton(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = redBagWatchAdTop),
            onClick = onWatchAd,
        )
    } else if (redBagHasReward) {
        if (giveUpVisible.value) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = redBagCollectBottom)
                    .width(redBagWidth)
                    .height(redBagGiveUpHeight)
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
    } else if (giveUpVisible.value) {
        Text(
            text = "放弃领取",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = redBagGiveUpTop)
                .noRippleClickable(onGiveUp),
            color = Color(0xFFF7C9C1),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily,
        )
    }
}
