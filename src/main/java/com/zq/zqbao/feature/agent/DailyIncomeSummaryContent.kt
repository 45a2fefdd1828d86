/*
 * Draws a day-income card inside a parent Box. It shows a centered title, then the summary's total
 * income with a yuan suffix, then a rounded peach panel lower down that passes the same summary to
 * DailyIncomeSummaryRow. The three pieces are stacked by fixed top paddings and an offset rather
 * than by a column, so their vertical spacing rests entirely on the literal dp values.
 */
package com.zq.zqbao.feature.agent

import app.ui.text.AppText

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts
import com.zq.zqbao.data.remote.model.AgentDailyIncomeSummary

@Composable
internal fun BoxScope.DailyIncomeSummaryContent(
    summary: AgentDailyIncomeSummary
) {
    // The inner Box fills the parent, so TopCenter alignment centers the two texts over the full
    // card width; any child without its own align falls back to TopStart.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        AppText(
            text = "当日收益",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 14.dp),
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily
            ),
            color = Color.White,
            textAlign = TextAlign.Center
        )
        AppText(
            text = "${summary.totalIncome.trimTrailingZeros()}元",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 34.dp),
            style = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily
            ),
            color = Color.White,
            textAlign = TextAlign.Center
        )
        // Padding comes before offset, so the panel is first inset 12dp on each side and then
        // drawn 65dp down, below the income text placed at 34dp; offset shifts drawing without
        // changing measured size.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .offset(y = 65.dp)
                .height(68.dp),
            shape = RoundedCornerShape(16.dp),
            color = lightPeachColor
        ) {
            DailyIncomeSummaryRow(summary)
        }
    }
}
