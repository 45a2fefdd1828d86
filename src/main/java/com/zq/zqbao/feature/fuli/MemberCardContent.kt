/*
 * Draws a tappable member card inside a BoxWithConstraints by turning maxWidth and the
 * constructor's Dp values into widths and heights, then stacking a background image, a title row
 * with an optional rate text, a top-end pill, a top-end badge image, a two-part amount row and a
 * single-line member text in one Box. Children are laid over one another in declaration order, so
 * later ones draw on top. The whole card calls onCardClick, while each half of the amount row
 * calls onDetailClick.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import apptext.AppText
import appfont.appFontFamily
import com.zq.zqbao.data.remote.model.FuliHeader
import com.zq.zqbao.feature.food.PathShapes

/**
 * Holds every measurement, color, asset set, header value and callback as immutable properties, so
 * one instance fixes the card's look; textSize is used as the member text's color.
 */
class MemberCardContent(
    val rightInset: Dp,
    val firstGap: Dp,
    val secondGap: Dp,
    val topPadding: Dp,
    val bottomPadding: Dp,
    val offsetY: Dp,
    val onCardClick: () -> Unit,
    val iconSet: MemberCardAssets,
    val levelOffsetY: Dp,
    val levelHeight: Dp,
    val coinIconOffsetY: Dp,
    val coinIconHeight: Dp,
    val barOffsetY: Dp,
    val rowHeight: Dp,
    val memberText: String,
    val textSize: Color,
    val header: FuliHeader,
    val levelRateColor: Color,
    val onDetailClick: () -> Unit,
    val dividerColor: Color,
    val amountColor: Color,
    val pointsValue: Int
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    /**
     * If getFuliDp(15) yields 15dp, topPadding is 10dp and bottomPadding is 12dp, the outer box is
     * 37dp tall; with offsetY 5dp the background image is 32dp tall and, shifted down 5dp, ends
     * exactly at the box bottom. logoHeight is maxWidth minus rightInset, firstGap and secondGap,
     * and becomes the amount row's width.
     */
    private val content: @Composable BoxWithConstraintsScope.() -> Unit = {
        val cardWidth: Dp = maxWidth - getFuliDp(28)
        val cardMaxWidth: Dp = maxWidth - rightInset
        val logoWidth: Dp = cardMaxWidth - firstGap
        val logoHeight: Dp = logoWidth - secondGap
        val coinIconSize: Dp = getFuliDp(15) + topPadding + bottomPadding
        val cardRadius: Dp = coinIconSize - offsetY
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(coinIconSize)
                .clickable(onClick = remember(onCardClick) { { onCardClick() } })
        ) {
            // Drawn first, so it sits beneath everything else; FillBounds stretches it to the
            // computed size without keeping its aspect ratio.
            Image(
                painter = painterResource(iconSet.bgRes),
                contentDescription = "会员卡",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(cardRadius)
                    .offset(y = offsetY)
                    .clip(RoundedCornerShape(getFuliDp(12))),
                contentScale = ContentScale.FillBounds
            )
            // Bottom alignment lines up the title image and the rate text on their lower edges;
            // the row starts getFuliDp(14) from the left and levelOffsetY from the top.
            Row(
                modifier = Modifier
                    .offset(getFuliDp(14), levelOffsetY)
                    .height(levelHeight),
                verticalAlignment = Alignment.Bottom
            ) {
                Image(
                    painter = painterResource(iconSet.titleRes),
                    contentDescription = header.levelText,
                    modifier = Modifier
                        .width(getFuliDp(124))
                        .height(getFuliDp(48)),
                    contentScale = ContentScale.Fit
                )
                // When levelRateText is empty or whitespace, both the spacer and the text are
                // skipped, leaving the title image alone.
                if (!header.levelRateText.isBlank()) {
                    PathShapes.spacerWidth(4, currentComposer, Modifier, currentComposer, 0)
                    // The negative offset lifts the text only when drawn; the row still measures
                    // it at its bottom-aligned place.
                    AppText(
                        text = header.levelRateText,
                        modifier = Modifier.offset(y = getFuliDp(-8)),
                        style = TextStyle(
                            fontSize = getFuliSp(12),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily
                        ),
                        color = levelRateColor,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // Pinned to the box's top-end corner with only the top-end and bottom-start corners
            // rounded; clipping before background makes the fill take that shape. levelDescBgColor
            // goes through toULong into the packed-value Color constructor.
            Row(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(y = getFuliDpFloat(12.5F))
                    .clip(RoundedCornerShape(topEnd = getFuliDp(14), bottomStart = getFuliDp(14)))
                    .background(Color(iconSet.levelDescBgColor.toULong()))
                    .padding(getFuliDp(6), getFuliDp(4)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppText(
                    text = "等级说明",
                    style = TextStyle(
                        fontSize = getFuliSp(12),
                        fontWeight = FontWeight.Medium,
                        fontFamily = appFontFamily
                    ),
                    color = Color.White
                )
                Image(
                    painter = painterResource(2131231101),
                    contentDescription = null,
                    modifier = Modifier.size(getFuliDp(12)),
                    contentScale = ContentScale.Fit
                )
            }
            // Also pinned top-end and moved 6 units inward; its width is firstGap, the same amount
            // subtracted when deriving logoWidth.
            Image(
                painter = painterResource(iconSet.vRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(getFuliDp(-6), coinIconOffsetY)
                    .width(firstGap)
                    .height(coinIconHeight),
                contentScale = ContentScale.Fit
            )
            // Placed secondGap from the left and logoHeight wide, so its right edge lands at
            // maxWidth minus rightInset minus firstGap.
            Row(
                modifier = Modifier
                    .offset(secondGap, barOffsetY)
                    .width(logoHeight)
                    .height(rowHeight),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Equal weight with the other half splits the width left after the divider evenly.
                // A null indication removes the press highlight, and the remembered lambda is
                // rebuilt only when onDetailClick changes. Because this clickable sits inside the
                // card's own clickable, taps here reach onDetailClick rather than onCardClick.
                Row(
                    modifier = Modifier
                        .weight(1.0F)
                        .height(rowHeight)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = remember(onDetailClick) { { onDetailClick() } }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    FuliIcon(2131231173)
                    PathShapes.spacerWidth(6, currentComposer, Modifier, currentComposer, 0)
                    val coinText = header.coinText
                    FuliAmountText(if (coinText.isBlank()) "1219080" else coinText, amountColor)
                    PathShapes.spacerWidth(4, currentComposer, Modifier, currentComposer, 0)
                    FuliRowTrailing(pointsValue)
                }
                // Fixed-width divider, so the two weighted halves share whatever width remains.
                Box(
                    modifier = Modifier
                        .width(getFuliDpFloat(0.5F))
                        .height(getFuliDp(8))
                        .background(dividerColor)
                )
                // Mirrors the first half with the same onDetailClick target, plus a 14-unit
                // leading spacer that keeps its content off the divider.
                Row(
                    modifier = Modifier
                        .weight(1.0F)
                        .height(rowHeight)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = remember(onDetailClick) { { onDetailClick() } }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(Modifier.width(getFuliDp(14)))
                    FuliIcon(2131231181)
                    PathShapes.spacerWidth(6, currentComposer, Modifier, currentComposer, 0)
                    val cashText = header.cashText
                    FuliAmountText(if (cashText.isBlank()) "100.00" else cashText, amountColor)
                    PathShapes.spacerWidth(4, currentComposer, Modifier, currentComposer, 0)
                    FuliRowTrailing(pointsValue)
                }
            }
            // Declared last, so it draws above all other children. With softWrap off, one line and
            // Visible overflow, a long memberText runs past cardWidth instead of being cut or
            // ellipsized. Its vertical offset is topPadding, the same value that adds to the box
            // height.
            Text(
                text = memberText,
                modifier = Modifier
                    .offset(getFuliDp(14), topPadding)
                    .width(cardWidth),
                color = textSize,
                overflow = TextOverflow.Visible,
                softWrap = false,
                maxLines = 1,
                style = TextStyle(
                    fontSize = getFuliSp(11),
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    lineHeight = getFuliSp(15)
                )
            )
        }
    }

    // Runs the composable card body with the caller's composer
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        (content as Function3<BoxWithConstraintsScope, Composer, Int, Unit>)(scope, composer, changed)
    }
}
