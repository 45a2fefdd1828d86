/*
 * Builds a white, rounded rules panel whose height follows its content: a centred heading, the
 * rule paragraphs and a confirm button in a padded column, with a close button on top. Sizes come
 * from dimens.tDp and dimens.tSp. The panel fades and transforms through the same
 * EatGraphicsLayerBlock as the reward popup, driven by alpha and progress. The confirm and close
 * buttons receive the same action, so either one triggers identical handling.
 */
package com.zq.zqbao.feature.walker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zq.zqbao.feature.eat.EatGraphicsLayerBlock
import app.theme.AppFonts

/**
 * Rules dialog content, drawn inside the walker dim overlay.
 *
 * Shows a white panel with "活动规则" title, rule text paragraphs,
 * a confirm button and a close button.
 */
class RulesDialogContent(
    val dimens: WalkerDesignMetrics,
    val alpha: Float,
    val progress: State<Float>,
    val action: WalkerActionFunction,
    val rules: List<String>,
    val title: String
) {
    /**
     * A BoxScope extension, so it must be called inside a parent Box such as the dim overlay.
     */
    @Composable
    fun BoxScope.Content() {
        // Only the width (295 units) is fixed and no height is set, so the panel grows with the
        // column. The clip and white background follow graphicsLayer, so the 20-unit rounded fill
        // is part of the animated layer.
        Box(
            modifier = Modifier
                .offset(x = dimens.tDp(40), y = dimens.tDp(170))
                .width(dimens.tDp(295))
                .graphicsLayer(
                    EatGraphicsLayerBlock(alpha, progress)
                )
                .clip(RoundedCornerShape(dimens.tDp(20)))
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // The inner width is 295 - 20 - 20 = 255 units, and the fillMaxWidth children below
            // use that width.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimens.tDp(20),
                        top = dimens.tDp(23),
                        end = dimens.tDp(20),
                        bottom = dimens.tDp(16)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The heading text is fixed in code; the title property labels the confirm button
                // instead.
                Text(
                    text = "活动规则",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimens.tDp(24)),
                    color = accentColor,
                    fontFamily = AppFonts.fontFamily,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = dimens.tSp(16),
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.fontFamily
                    )
                )
                // Spacers of 19 and 20 units set the gaps between heading, body and button,
                // because the Top arrangement adds no space of its own.
                Spacer(modifier = Modifier.height(dimens.tDp(19)))
                // Empty rule lists fall back to the built-in rule text.
                @Suppress("UNCHECKED_CAST")
                val displayText = if (rules.isEmpty()) {
                    // Returning null makes the elvis operator below select the built-in text; a
                    // non-empty list never yields null.
                    null
                } else {
                    // Each rule becomes one line, so ["a", "b"] gives "a\nb". A list holding only
                    // empty strings is not empty, so it shows blank lines rather than the
                    // fallback.
                    rules.joinToString(
                        "\n",
                        transform = { it }
                    )
                } ?: "走路就能赚钱，自动为您计算每日步数，步数与金币兑换比例为1：1，最高不超过5万金币。每晚19:00后可兑换金币，每日仅可兑换一次哦～"
                // A 20 sp line height on 14 sp text spaces wrapped lines evenly; the body has no
                // height limit, so long rules make the panel taller.
                Text(
                    text = displayText,
                    modifier = Modifier.fillMaxWidth(),
                    color = accentColor,
                    fontFamily = AppFonts.fontFamily,
                    style = TextStyle(
                        fontSize = dimens.tSp(14),
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.fontFamily,
                        lineHeight = dimens.tSp(20)
                    )
                )
                Spacer(modifier = Modifier.height(dimens.tDp(20)))
                // As the last column item, the button sits 20 units below the rules and 16 units
                // above the panel's bottom edge.
                WalkerRuleConfirmButton(title, dimens, action)
            }
            // Placed in the outer Box rather than the Column, so it ignores the column padding and
            // is drawn above the panel content.
            WalkerOverlayCloseButton(dimens, onClick = action)
        }
    }
}
