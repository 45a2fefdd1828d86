/*
 * Returns a content lambda for a BoxWithConstraints that lays out seven sign-in reward tiles and
 * an action row below them. The first row has four tiles, and the second has three, with the last
 * one widened. Tile widths come from the box's maxWidth, so the lambda only works in that scope.
 * Once completed, the action row shows a single full-width video boost button. Otherwise it shows
 * a sign-now button beside a video boost button that fills the remaining width.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun SignInRewardGridContent(
  isCompleted: Boolean,
  onClaim: () -> Unit,
  items: List<SignRewardUi>,
  onSkip: () -> Unit,
): @Composable BoxWithConstraintsScope.() -> Unit = {
  val columns = 4
  val gap = 8.dp
  val tileWidth = (maxWidth - gap * (columns - 1)) / columns
  // 第七天加宽：宽度为 2.2 倍格宽
  val wideWidth = tileWidth * 2.2f

  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(gap),
      verticalAlignment = Alignment.Top,
    ) {
      items.take(4).forEach { item ->
        SignRewardItem(
          item = item,
          modifier = Modifier.width(tileWidth),
        )
      }
    }
    Spacer(modifier = Modifier.height(10.dp))
    Row(
      horizontalArrangement = Arrangement.spacedBy(gap),
      verticalAlignment = Alignment.Top,
    ) {
      // Indexes 4 to 6 are read directly, so items must hold at least seven entries or this
      // throws.
      SignRewardItem(item = items[4], modifier = Modifier.width(tileWidth))
      SignRewardItem(item = items[5], modifier = Modifier.width(tileWidth))
      SignRewardItem(item = items[6], modifier = Modifier.width(wideWidth))
    }
    Spacer(modifier = Modifier.height(14.dp))
    // 签到状态：
    // - 如果已签到：只显示整行的视频加成按钮；
    // - 如果未签到：左边“立即签到”+右边“视频加成”占满剩余宽度。
    if (isCompleted) {
      VideoBoostButton(
        modifier = Modifier
          .fillMaxWidth()
          .height(46.dp),
        onClick = onClaim,
      )
    } else {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The sign-now button invokes onSkip, while both video boost buttons invoke onClaim.
        SignNowButton(
          modifier = Modifier
            .wrapContentWidth()
            .height(46.dp),
          onClick = onSkip,
        )
        VideoBoostButton(
          modifier = Modifier
            .weight(1f)
            .height(46.dp),
          onClick = onClaim,
        )
      }
    }
  }

}
