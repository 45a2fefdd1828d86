/*
 * Renders the membership card for the mine screen. It stacks a background image, a tier badge, the
 * name and rate labels, an upgrade hint, a progress bar and coin and cash rows. VipCard picks its
 * colours and drawables from the level number and, for some of them, from text found in vipName.
 * It then stacks everything inside a rounded Box. Most sizes are multiplied by scale so the card
 * grows and shrinks as one unit, and MineMemberAmountArrow follows the same scaling.
 */
package com.zq.zqbao.feature.mine

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zq.zqbao.R
import app.ui.text.AppText
import app.theme.AppFonts
import app.theme.getAppStyle

@Composable
fun VipCard(
  level: Int,
  vipName: String,
  vipRate: String,
  upgradeHint: String,
  coinBalance: String,
  cashAmount: String,
  progress: Float,
  scale: Float,
  horizontalPadding: Dp
) {
  // Gold styling applies if either test passes. So level 3 with a name containing "黄金" still gets
  // dark text and black arrows.
  val isGold = level == 2 || vipName.contains("黄金")
  val titleColor = if (isGold) Color(0xFF333333) else Color.White
  val progressTextColor = if (isGold) Color(0xFF333333) else getAppStyle().textOnVip
  // Dark text on the gold card gets no shadow. Light text gets a half-transparent black shadow
  // whose offset and blur grow with scale. For example, scale 2 gives a 2px drop and a 6px blur.
  val progressShadow = if (isGold) {
    null
  } else {
    Shadow(
      color = Color(0x80000000),
      offset = Offset(0f, 1f * scale),
      blurRadius = 3f * scale
    )
  }
  // Branches are tried in order and the first match wins. So level 4 with a name containing "白银"
  // takes the first colour. Unknown levels with unmatched names fall back to that same colour.
  val rightLabelColor = when {
    level == 1 || vipName.contains("白银") -> Color(0xFFBCC4E1)
    level == 2 || vipName.contains("黄金") -> Color(0xFF9E3E05)
    level == 3 || vipName.contains("铂金") || vipName.contains("白金") -> Color(0xFFB6836A)
    level == 4 || vipName.contains("钻石") -> Color(0xFFDCC6F2)
    else -> Color(0xFFBCC4E1)
  }
  val amountArrowRes = if (isGold) R.drawable.mine_vip_member_arr_black else R.drawable.mine_vip_member_arr_white
  // The corner type image depends only on level, with no name fallback. Level 1, 0 or anything
  // above 5 shows sw_type.
  val typeRes = when (level) {
    2 -> R.drawable.gold_type
    3 -> R.drawable.pt_type
    4 -> R.drawable.diam_type
    5 -> R.drawable.black_type
    else -> R.drawable.sw_type
  }
  // Clipping comes after padding, so the rounded corners apply to the padded card area. Children
  // draw in order, so the Column sits on top of both images.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = horizontalPadding)
      .clip(RoundedCornerShape(12.dp * scale)),
    contentAlignment = Alignment.TopStart
  ) {
    // matchParentSize stretches the background to the size the Column gives the Box. The
    // background does not set that size itself.
    Image(painterResource(R.drawable.mine_vip_card_bg), null, Modifier.matchParentSize(), contentScale = ContentScale.FillBounds)
    // Padding follows size, so the 16dp top gap is taken inside the 80dp box. This shrinks the
    // drawn image instead of moving the box.
    Image(
      painterResource(typeRes),
      null,
      Modifier
        .size(80.dp * scale)
        .align(Alignment.TopEnd)
        .padding(top = 16.dp * scale),
      contentScale = ContentScale.Fit
    )
    Column(
      Modifier
        .fillMaxWidth()
        .padding(start = 16.dp * scale, end = 16.dp * scale, top = 16.dp * scale, bottom = 11.dp * scale),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
        // The grade icon is keyed only on level. Level 5 maps to the blue badge and every unlisted
        // level maps to silver.
        Image(
          painterResource(
            when (level) {
              2 -> R.drawable.mine_vip_grade_gold
              3 -> R.drawable.mine_vip_grade_platinum
              4 -> R.drawable.mine_vip_grade_diamond
              5 -> R.drawable.mine_vip_grade_blue
              else -> R.drawable.mine_vip_grade_silver
            }
          ),
          null,
          Modifier.size(38.dp * scale),
          contentScale = ContentScale.Fit
        )
        Spacer(Modifier.width(4.dp * scale))
        // The offset nudges the text down by 5dp times scale, to line up with the badge. It does
        // not change the Row's measured height.
        AppText(
          text = vipName,
          modifier = Modifier.offset(y = (5f * scale).dp),
          style = TextStyle(
            fontSize = getAppStyle().fontSize.title * scale,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.fontFamily
          ),
          color = Color(0xFFFFE9D9)
        )
        Spacer(Modifier.width(6.dp * scale))
        AppText(
          text = vipRate,
          modifier = Modifier.offset(y = (5f * scale).dp),
          style = TextStyle(
            fontSize = getAppStyle().fontSize.medium * scale,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily
          ),
          color = rightLabelColor
        )
      }
      Spacer(Modifier.height(8.dp * scale))
      AppText(
        text = upgradeHint,
        style = TextStyle(
          fontSize = getAppStyle().fontSize.small * scale,
          fontWeight = FontWeight.Normal,
          fontFamily = AppFonts.fontFamily,
          shadow = progressShadow
        ),
        color = progressTextColor
      )
      Spacer(Modifier.height(8.dp * scale))
      // The track spans the width minus 40dp of end padding and is 4dp tall. The inner Box fills a
      // fraction of this width.
      Box(
        Modifier
          .fillMaxWidth()
          .padding(end = 40.dp * scale)
          .height(4.dp * scale)
          .clip(RoundedCornerShape(99.dp * scale))
          .background(getAppStyle().progressTrack),
        contentAlignment = Alignment.TopStart
      ) {
        Box(
          Modifier
            .fillMaxHeight()
            .fillMaxWidth(progress.coerceIn(0f, 1f))
            .clip(RoundedCornerShape(99.dp * scale))
            .background(
              Brush.horizontalGradient(
                listOf(getAppStyle().vipProgressStart, getAppStyle().vipProgressMid, getAppStyle().vipProgressEnd)
              )
            )
        )
      }
      Spacer(Modifier.height(27.dp * scale))
      // SpaceBetween pins the coin group to the start and the cash group to the end.
      Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
          Image(painterResource(R.drawable.mine_balance), null, Modifier.size(21.dp * scale), contentScale = ContentScale.Fit)
          Spacer(Modifier.width(6.dp * scale))
          // The caller's string is inserted as given, with no number formatting here.
          AppText(
            text = "金币: $coinBalance",
            style = TextStyle(
              fontSize = getAppStyle().fontSize.small * scale,
              fontWeight = FontWeight.Medium,
              fontFamily = AppFonts.fontFamily
            ),
            color = titleColor
          )
          Spacer(Modifier.width(4.dp * scale))
          // Both arrows use the tier-dependent drawable chosen above: black on gold, white
          // otherwise.
          MineMemberAmountArrow(amountArrowRes, scale)
        }
        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
          Image(painterResource(R.drawable.mine_reddeposit), null, Modifier.size(21.dp * scale), contentScale = ContentScale.Fit)
          Spacer(Modifier.width(6.dp * scale))
          AppText(
            text = "现金: $cashAmount",
            style = TextStyle(
              fontSize = getAppStyle().fontSize.small * scale,
              fontWeight = FontWeight.Medium,
              fontFamily = AppFonts.fontFamily
            ),
            color = titleColor
          )
          Spacer(Modifier.width(4.dp * scale))
          MineMemberAmountArrow(amountArrowRes, scale)
        }
      }
    }
  }
}

/**
 * Draws an arrow drawable in a 6 by 12 box scaled by scale. For example, scale 1.5 gives 9 by 18
 * dp, and Fit keeps the image's aspect ratio inside that box.
 */
@Composable
fun MineMemberAmountArrow(arrowRes: Int, scale: Float) {
  Image(
    painter = painterResource(arrowRes),
    contentDescription = null,
    modifier = Modifier
      .width((6 * scale).dp)
      .height((12 * scale).dp),
    contentScale = ContentScale.Fit
  )
}
