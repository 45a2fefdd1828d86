/*
 * Renders the earnings header: a dark heading, then a red gradient card with the accumulated total
 * in large type, and under it a white strip pairing yesterday's and today's income. The three
 * Double parameters are only formatted here. The total goes through trimTrailingZeros, and the two
 * daily figures go through signedNumberText before reaching WalletMetricCell. Blocks are stacked
 * top-down in nested Columns, with spacer calls and fixed paddings setting the gaps.
 */
package com.zq.zqbao.feature.agent

import app.ui.text.AppText

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts
import app.support.spacer

@Composable
internal fun EarningsHeroContent(
    totalIncome: Double,
    yesterdayIncome: Double,
    todayIncome: Double
) {
    Column(
        modifier = Modifier.padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppText(
            text = "我的收益",
            modifier = Modifier.padding(start = 14.dp),
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily
            ),
            color = darkGrayColor
        )
        spacer(10f, Modifier)
        // Background is applied before padding, so the gradient and its 20dp rounded corners also
        // cover the 16dp inner padding; in the reverse order the padding area would stay
        // unpainted.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color(0xFFFF254E),
                            Color(0xFFFF315A)
                        )
                    ),
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppText(
                text = "累计收益(元)",
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.fontFamily
                ),
                color = Color(0xFFFFCED6)
            )
            spacer(4f, Modifier)
            AppText(
                text = totalIncome.trimTrailingZeros(),
                style = TextStyle(
                    fontSize = 46.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.fontFamily
                ),
                color = Color.White
            )
            spacer(12f, Modifier)
            // The strip has only vertical padding. SpaceEvenly splits the free width equally
            // around its three children, the two metric cells and the divider, so the divider sits
            // at the exact center only when both cells measure the same width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(14.dp))
                    .padding(vertical = 14.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                WalletMetricCell("昨日收益(元)", signedNumberText(yesterdayIncome))
                // The divider is 1dp wide and 36dp tall; because the row aligns to Top, it lines
                // up with the cells' tops rather than their centers.
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(36.dp)
                        .background(Color(0xFFE8E8E8))
                )
                WalletMetricCell("今日收益(元)", signedNumberText(todayIncome))
            }
        }
    }
}
