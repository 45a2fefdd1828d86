/*
 * Lays out a scaled overlay card: a white rounded Surface holding OverlayInfoCard, optionally
 * followed by a circular × close button. Design measurements are multiplied by one scale factor
 * taken from the enclosing BoxWithConstraints width, so the card grows or shrinks with the screen.
 * onClose is wired to both the card's view action and the close button.
 */
package com.zq.zqbao.feature.agent

import app.theme.AppFonts
import app.ui.text.AppText

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Float parameters are design units that are scaled and then turned into dp, while Dp parameters
 * are multiplied directly. A null cardWidth fills the width, and a null cardHeight or
 * contentHeight leaves that height to the content. If maxWidth is twice CardPadding, the scale is
 * 2, so a cardOffsetY of 40 moves the column down by 80.dp.
 */
@Composable
internal fun BoxWithConstraintsScope.OverlayInfoCardContent(
    cardWidth: Dp?,
    cardHeight: Dp?,
    cardOffsetY: Float,
    contentWidth: Float,
    contentHeight: Dp?,
    title: String,
    label: String,
    showCloseButton: Boolean,
    titleTopPadding: Float,
    titleLeftPadding: Float,
    titleBottomPadding: Float,
    itemsTopPadding: Float,
    itemVerticalGap: Float,
    itemSideGap: Float,
    cornerRadius: Float,
    onClose: () -> Unit,
    content: @Composable () -> Unit
) {
    // Scale factor from the design width to the available width
    val cardPadding = this.maxWidth.value / CardPadding
    // Remembered on every call, so the slot order stays stable and the scroll position survives
    // when cardHeight switches between null and a value.
    val scrollState = rememberScrollState()
    // Scrolling is attached only together with a fixed height, so content taller than the scaled
    // cardHeight scrolls inside it.
    val contentModifier = (if (cardWidth != null) Modifier.width(cardWidth * cardPadding) else Modifier.fillMaxWidth())
        .then(
            if (cardHeight != null) {
                Modifier
                    .height(cardHeight * cardPadding)
                    .verticalScroll(scrollState)
            } else Modifier
        )
    Column(
        modifier = Modifier.offset(y = (cardOffsetY * cardPadding).dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Surface width comes from contentWidth, separately from cardWidth, which sizes the
        // inner content through contentModifier.
        Surface(
            modifier = Modifier
                .width((contentWidth * cardPadding).dp)
                .then(
                    if (contentHeight != null) Modifier.height(contentHeight * cardPadding) else Modifier
                ),
            shape = RoundedCornerShape(20.dp * cardPadding),
            color = Color.White
        ) {
            // Padding and gap values become dp here without the scale; the scale is handed over
            // separately in the tokens.
            OverlayInfoCard(
                title = title,
                onClickView = onClose,
                viewLabel = label,
                contentModifier = contentModifier,
                tokens = OverlayInfoPageTokens(
                    scale = cardPadding,
                    horizontalPadding = titleLeftPadding.dp,
                    topPadding = titleTopPadding.dp,
                    bottomPadding = titleBottomPadding.dp,
                    titleSpacing = itemSideGap.dp,
                    spacing = itemsTopPadding.dp,
                    barWidth = itemVerticalGap.dp,
                    barHeight = cornerRadius.dp,
                ),
                content = { content() }
            )
        }
        // Without showCloseButton, both the scaled 20.dp gap and the button are omitted.
        if (showCloseButton) {
            Spacer(modifier = Modifier.height(20.dp * cardPadding))
            // The clickable has a null indication, so taps call onClose without a ripple.
            Box(
                modifier = Modifier
                    .size((25 * cardPadding).dp)
                    .clip(CircleShape)
                    .border(1.dp, Color.White, CircleShape)
                    .clickable(remember { MutableInteractionSource() }, null, onClick = { onClose() }),
                contentAlignment = Alignment.Center
            ) {
                // The glyph stays at 20.sp and is not scaled, unlike the circle around it.
                AppText(
                    "×",
                    style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily),
                    color = Color.White
                )
            }
        }
    }
}
