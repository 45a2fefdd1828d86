/*
 * Draws a level card inside a BoxWithConstraints. The background fills the box below a top inset,
 * the title image sits at the top-left, the badge hangs from the top-right, and the description
 * lines stack in a padded column. Resources, paddings, color and lines all come from the
 * LevelCardModel. The box scope is passed in because matchParentSize and align only exist on that
 * scope.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.sp

/**
 * Content of a level description card: background, title and badge images
 * plus the column of description lines.
 */
class LevelDescCardContent(
    private val levelInfo: LevelCardModel,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The box's maximum width constraint, used below to size the text column.
        val cardWidth = scope.maxWidth

        // Drawn first, so the later children paint over it; its top padding lowers the card below
        // the title image, which sits at y = 0.
        Image(
            painter              = painterResource(id = levelInfo.bgRes),
            contentDescription   = "等级卡片",
            modifier             = with(scope) { Modifier.matchParentSize() }
                .padding(top = innerSpacing)
                .clip(RoundedCornerShape(12.dp)),
            contentScale         = ContentScale.FillBounds
        )

        Image(
            painter              = painterResource(id = levelInfo.titleRes),
            contentDescription   = null,
            modifier             = Modifier
                .offset(14.dp, 0.dp)
                .width(124.dp)
                .height(48.dp),
            contentScale         = ContentScale.Fit
        )

        // Anchored to the box's top-right corner, then moved 14.dp inward and 26.dp down.
        Image(
            painter              = painterResource(id = levelInfo.vRes),
            contentDescription   = null,
            modifier             = with(scope) { Modifier.align(Alignment.TopEnd) }
                .offset(x = (-14).dp, y = 26.dp)
                .width(82.dp)
                .height(64.dp),
            contentScale         = ContentScale.Fit
        )

        // The column's width is the box width minus the start and end paddings: a 343.dp box with
        // textStart 20 and textEnd 16 gives a 307.dp column.
        val textColumnModifier =
            Modifier
                .padding(
                    start  = levelInfo.textStart.dp,
                    top    = levelInfo.textTop.dp,
                    end    = levelInfo.textEnd.dp,
                    bottom = 10.dp
                )
                .width(cardWidth - levelInfo.textStart.dp - levelInfo.textEnd.dp)

        Column(
            modifier            = textColumnModifier,
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each entry must be a String for the cast to succeed; textColor is converted to a
            // ULong and used as the packed Color value.
            levelInfo.lines.forEach { line ->
                Text(
                    text       = line as String,
                    color      = Color(levelInfo.textColor.toULong()),
                    fontSize   = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 19.sp
                )
            }
        }
    }
}
