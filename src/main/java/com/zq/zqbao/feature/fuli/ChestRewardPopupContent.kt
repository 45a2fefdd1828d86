/*
 * Lays out a chest reward popup inside a BoxWithConstraints, positioning each element from the top
 * by using the available maxWidth and maxHeight. The title, an optional minimum-coin badge, the
 * chest image, a watch-video button and a closing action are stacked at offsets derived from
 * titleTop. The closing action depends on enableUnsolvedFallback: it is either a close button or
 * an optional give-up text.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.R

@Composable
private fun BoxWithConstraintsScope.ChestRewardPopupContent(
    minCoins: Long?,
    onWatchVideo: () -> Unit,
    enableUnsolvedFallback: Boolean,
    onCloseExpired: () -> Unit,
    onGiveUp: () -> Unit,
    showGiveUpAction: MutableState<Boolean>,
) {
    // The title sits at about 12% of the height but never less than 70dp, so maxHeight 800dp gives
    // about 96.6dp and 500dp gives 70dp instead of 60.3dp.
    val titleTop = (maxHeight * 0.12068965f).coerceAtLeast(70.dp)
    // Leaves 12dp of side margin up to a 352dp cap, so maxWidth 400dp gives 352dp rather than
    // 376dp.
    val titleWidth = (maxWidth - 24.dp).coerceAtMost(352.dp)
    // Narrow screens below 360dp get a smaller title font and a thinner stroke.
    val titleFontSize = if (maxWidth < 360.dp) 38.sp else 44.sp
    val titleStrokeWidth = if (maxWidth < 360.dp) {
        4.5f
    } else {
        5.5f
    }

    ChestPopupTitle(
        strokeWidth = titleStrokeWidth,
        fontSize = titleFontSize,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = titleTop)
            .width(titleWidth),
    )

    // The badge appears only when a minimum coin value is known; a null hides it.
    if (minCoins != null) {
        val scoreBadgeTop = titleTop + 86.dp
        val badgeFontSize = if (maxWidth < 360.dp) 16.sp else 18.sp
        // Clamped to 150 to 188dp, so maxWidth 300dp gives 150dp instead of 144dp, and 360dp gives
        // 172.8dp.
        val scoreBadgeWidth = (maxWidth * 0.48f)
            .coerceAtLeast(150.dp)
            .coerceAtMost(188.dp)
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = scoreBadgeTop)
                .width(scoreBadgeWidth)
                .height(40.dp)
                .clip(RoundedCornerShape(100))
                .background(Color(0xFFF5D26D))
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "最低${minCoins}金币",
                color = Color(0xFFF43029),
                fontSize = badgeFontSize,
                fontWeight = FontWeight.Bold,
            )
        }
    }
    val chestTop = titleTop + 134.dp
    val chestWidth = (maxWidth * 0.9f).coerceAtMost(342.dp)
    // Despite its name, this is the top offset for the video button: 12dp above the bottom of the
    // chest image, capped to keep 176dp below. With 800 by 400dp it is 230.6 + 342 - 12 = 560.6dp,
    // under the 624dp cap.
    val chestHeight = (chestTop + chestWidth - 12.dp).coerceAtMost(maxHeight - 176.dp)
    Image(
        painter = painterResource(R.drawable.chest_pop_bg),
        contentDescription = "宝箱弹窗",
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = chestTop)
            .size(chestWidth),
        contentScale = ContentScale.Fit,
    )

    // Placed 92dp below the video button's top and kept at least 72dp above the bottom; the 800 by
    // 400dp case gives 652.6dp.
    val rewardButtonTop = (chestHeight + 92.dp).coerceAtMost(maxHeight - 72.dp)
    val videoButtonWidth = (maxWidth * 0.66f).coerceAtMost(248.dp)
    Image(
        painter = painterResource(R.drawable.chest_lq),
        contentDescription = "看视频领取",
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = chestHeight)
            .width(videoButtonWidth)
            .aspectRatio(3.028169f)
            .noRippleClickable(onWatchVideo),
    )
    // Without the fallback a close button calls onCloseExpired; with it, the give-up text shows
    // only while showGiveUpAction is true, and otherwise nothing is drawn there.
    if (!enableUnsolvedFallback) {
        RewardPopupCloseButton(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = rewardButtonTop),
            onClick = onCloseExpired,
        )
    } else {
        if (showGiveUpAction.value) {
            Text(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = rewardButtonTop)
                    .noRippleClickable(onGiveUp),
                text = "放弃领取",
                color = Color(0xFFF9E8C2),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
