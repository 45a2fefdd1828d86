/*
 * Draws the content of an income panel from one AgentIncomeSection: optional tabs above the top
 * edge, a header row, and a rounded row of three income figures. The header shows either an icon
 * image or the section title, with the current benefit text on the right. showBadge controls both
 * the two tabs and the info icon on today's figure. That icon's click goes to onClick. No state is
 * kept, so every value comes straight from the arguments on each recomposition.
 */
package com.zq.zqbao.feature.agent

import app.ui.text.AppText

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zq.zqbao.data.remote.model.AgentIncomeSection

/**
 * Declared on BoxScope, so it can only be called from inside a parent Box's content lambda.
 */
@Composable
fun BoxScope.AgentGoldenPanelContent(
    showBadge: Boolean,
    iconRes: Int?,
    section: AgentIncomeSection,
    onClick: () -> Unit
) {
    // fillMaxSize takes the parent's full size, so the corner-aligned tabs and the offset figures
    // row are placed against the whole panel.
    Box(modifier = Modifier.fillMaxSize()) {
        if (showBadge) {
            // Two small tabs sticking out above the panel's top edge
            Box(
                Modifier
                    .align(Alignment.TopStart)
                    .offset(38.dp, (-16).dp)
                    .width(8.dp)
                    .height(24.dp)
                    .background(Color(0xFFFFA261), RoundedCornerShape(4.dp))
            )
            // This mirrors the first tab: the negative x offset places it 38dp in from the right
            // edge. With a 24dp height and a 16dp upward offset, 8dp of each tab overlaps the
            // panel.
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .offset((-38).dp, (-16).dp)
                    .width(8.dp)
                    .height(24.dp)
                    .background(Color(0xFFFFA261), RoundedCornerShape(4.dp))
            )
        }

        // SpaceBetween pushes the benefit text to the right end. The 14dp padding keeps both texts
        // off the panel's top and side edges.
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 14.dp, top = 14.dp, end = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When an icon resource is given, it replaces the title. The title is still passed as
            // contentDescription, so the section stays named for accessibility.
            if (iconRes != null) {
                // ContentScale.Fit scales the image inside the fixed 85x27dp area without cropping
                // and keeps its aspect ratio.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = section.title,
                    modifier = Modifier.size(85.dp, 27.dp),
                    contentScale = ContentScale.Fit
                )
            } else {
                AppText(
                    text = section.title,
                    style = createTextStyle(size = 16, weight = FontWeight.Normal, lineHeight = 20),
                    color = Color.White
                )
            }

            AppText(
                text = section.currentBenefitText,
                style = createTextStyle(size = 14, weight = FontWeight.Normal, lineHeight = 18),
                color = Color.White
            )
        }

        // Modifier order matters here. The outer 12dp padding insets the peach background from the
        // panel sides. The 14dp padding after the background spaces the figures inside it. offset
        // only moves the drawn row 46dp down, below the header, and does not change its measured
        // size.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .offset(y = 46.dp)
                .height(68.dp)
                .background(lightPeachColor, RoundedCornerShape(12.dp))
                .padding(horizontal = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The three figures share weight(1f), so after the 1dp divider takes its width, the
            // rest is split into equal thirds.
            IncomeMetric("总收益", section.totalIncome, decimals = 2, modifier = Modifier.weight(1f))
            // There is only one divider, between the total and today's figures. Nothing separates
            // today's figure from yesterday's.
            Box(
                Modifier
                    .width(1.dp)
                    .height(20.dp)
                    .background(dividerColor)
            )
            // Only this metric takes the click handler. Its info icon follows showBadge, and its
            // label changes when today's figure is only an estimate.
            IncomeMetric(
                label = if (section.estimatedToday) "今日预估收益" else "今日收益",
                value = section.todayIncome,
                showInfo = showBadge,
                onInfoClick = onClick,
                decimals = 2,
                modifier = Modifier.weight(1f)
            )
            // All three figures use two decimals, so their values line up in format.
            IncomeMetric("昨日收益", section.yesterdayIncome, decimals = 2, modifier = Modifier.weight(1f))
        }
    }
}
