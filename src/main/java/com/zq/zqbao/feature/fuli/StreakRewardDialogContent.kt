/*
 * Draws a full-screen reward overlay. A dimmed backdrop holds a header image and a card made of a
 * stretched background image, with the title, the coin amount, the cash amount and a gradient
 * confirm button laid over it. The composable keeps no state except one remembered interaction
 * source, and it shows the three strings exactly as given. The only event it sends out is
 * onConfirm, which fires when the button is tapped. The backdrop itself has no tap handler.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.R
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import app.theme.AppFonts

/**
 * Callers must pass strings that are already formatted, because each one is drawn as it is. If
 * coinAmount or cashAmount is empty, only the fixed labels around it remain, and cashAmount's
 * highlight bar shrinks to the width of empty text.
 */
@Composable
internal fun StreakRewardDialogContent(
    title: String,
    coinAmount: String,
    cashAmount: String,
    onConfirm: () -> Unit
) {
    // In the ARGB literal, an alpha of 0x99 (153 of 255, about 0.6) dims whatever is behind the
    // overlay to a 60% black.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x99000000)),
        contentAlignment = Alignment.Center
    ) {
        // This source is remembered so the same instance survives recomposition. Together with
        // indication = null, it makes the swallowing click below show no ripple, and nothing else
        // reads it.
        val noRippleInteractionSource = remember { MutableInteractionSource() }

        // The column fills the width but is only as tall as its content, so the outer Box centres
        // it vertically on the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                // Consumes taps on the dialog body without feedback
                .clickable(
                    interactionSource = noRippleInteractionSource,
                    indication = null,
                ) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header image is fixed at 52dp high. ContentScale.Fit keeps its proportions, so
            // it may not span the full width.
            Image(
                painter = painterResource(id = R.drawable.icon_fuli_rewarded),
                contentDescription = "恭喜你福利已领取",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                contentScale = ContentScale.Fit
            )

            // The card Box stacks the background image and the text column from the same top-left
            // corner, so the text is drawn over the artwork.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 36.dp, end = 36.dp, top = 30.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The aspect ratio sets the height to width / 0.8535211. For example, a 360dp-wide
                // screen minus 72dp of side padding gives a 288dp width and about 337dp of height.
                // FillBounds stretches the drawable to exactly that box.
                Image(
                    painter = painterResource(id = R.drawable.icon_fuli_rewarded_bottom),
                    contentDescription = "连续奖励弹窗背景",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.8535211f),
                    contentScale = ContentScale.FillBounds
                )

                // The 144dp offset is fixed, while the image's height grows with its width. On
                // wider screens the artwork gets taller but the text stays 144dp from its top.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 144.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // No maxLines is set, so a long title wraps onto more lines and pushes
                    // everything below it down.
                    Text(
                        text = title,
                        color = Color.Black,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // Because the row fills the width and centres its children, the two fixed
                    // labels and the red coinAmount stay together as one centred line.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 2.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "\u83b7\u5f97",
                            color = Color.Black,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = coinAmount,
                            color = Color(0xFFFE241C),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = "\u91d1\u5e01",
                            color = Color.Black,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    // This row wraps its content and is centred by the parent column. Aligning
                    // children to the bottom, with font padding turned off and explicit line
                    // heights, lines up the bottom edges of the 20sp labels and the 40sp amount.
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The fontFamily argument takes precedence over the one inside style, so
                        // both resolve to the same AppFonts family.
                        Text(
                            text = "可兑换",
                            color = Color.Black,
                            fontSize = 20.sp,
                            fontFamily = AppFonts.fontFamily,
                            lineHeight = 24.sp,
                            style = TextStyle(
                                fontFamily = AppFonts.fontFamily,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                        // IntrinsicSize.Min makes this Box exactly as wide as the amount text.
                        // That lets the highlight bar's fillMaxWidth match the number instead of
                        // stretching across the row.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 6.dp)
                                .width(IntrinsicSize.Min),
                            contentAlignment = Alignment.BottomCenter
                        ) {
                            // The highlight bar is 7dp tall and inset 5dp on each side, so a
                            // 60dp-wide amount gets a 50dp bar. The offset lifts it 4dp when drawn
                            // without changing layout, so it sits behind the lower part of the
                            // digits.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .fillMaxWidth()
                                    .padding(horizontal = 5.dp)
                                    .offset(y = (-4).dp)
                                    .height(7.dp)
                                    .background(Color(0xFFFFDE63))
                            )
                            // Later Box children already draw above earlier ones. zIndex(1f) keeps
                            // the amount above the bar even if the two are reordered.
                            Text(
                                text = cashAmount,
                                modifier = Modifier.zIndex(1f),
                                color = Color(0xFF333333),
                                fontSize = 40.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 48.sp,
                                style = TextStyle(
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                            )
                        }
                        // This label uses the same style as the leading label, so both 20sp words
                        // share a bottom edge next to the larger amount.
                        Text(
                            text = "\u5143",
                            color = Color.Black,
                            fontSize = 20.sp,
                            fontFamily = AppFonts.fontFamily,
                            lineHeight = 24.sp,
                            style = TextStyle(
                                fontFamily = AppFonts.fontFamily,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                    }

                    // Modifier order matters here. Padding comes before size, so the margins sit
                    // outside the 239 by 59dp button. Clip comes before background and clickable,
                    // so the gradient and the ripple stay inside the shape. A 99dp radius is more
                    // than half of 59dp, which rounds the ends into full semicircles.
                    Box(
                        modifier = Modifier
                            .padding(top = 30.dp, bottom = 20.dp)
                            .size(
                                width = 239.dp,
                                height = 59.dp
                            )
                            .clip(RoundedCornerShape(99.dp))
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        Color(0xFFFE241C),
                                        Color(0xFFFEA17C)
                                    )
                                )
                            )
                            .clickable { onConfirm() },
                        contentAlignment = Alignment.Center
                    ) {
                        // This Text is only the label; the surrounding Box is the whole tap target
                        // that calls onConfirm.
                        Text(
                            text = "确定",
                            color = Color.White,
                            fontSize = 22.sp,
                            fontFamily = AppFonts.fontFamily,
                        )
                    }
                }
            }
        }
    }
}
