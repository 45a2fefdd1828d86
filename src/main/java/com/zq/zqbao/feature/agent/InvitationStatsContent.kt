/*
 * Renders one AgentInvitationStats value as a headline total with a unit, above a rounded
 * lightPeachColor strip that holds today's and yesterday's counts side by side. Each number is
 * shown through toString, so no grouping or rounding is applied. Children are placed inside a Box
 * that fills AgentGoldenPanel, using alignment, fixed top padding and an offset rather than
 * stacking. Positions therefore depend on the panel's height.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zq.zqbao.data.remote.model.AgentInvitationStats
import ui.Text

@Composable
fun InvitationStatsCard(
    stats: AgentInvitationStats,
    modifier: Modifier = Modifier
) {
    // The Box fills the panel so each child can be pinned with align and a fixed top inset. The
    // children overlap freely and are kept apart only by these numbers.
    AgentGoldenPanel(modifier = modifier) {
        Box(modifier = Modifier.fillMaxSize()) {
            Text(
                text = "累计邀请",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 14.dp),
                style = createTextStyle(16, FontWeight.Normal, 20),
                color = Color.White,
                textAlign = TextAlign.Center
            )
            // Bottom alignment rests the 12-size unit text on the same lower edge as the 20-size
            // count. The unit's extra 2dp bottom padding then lifts it slightly.
            Row(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 32.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // The toString output is shown as is, so a total of 1234 appears without
                // separators.
                Text(
                    text = stats.totalInviteCount.toString(),
                    style = createTextStyle(20, FontWeight.Normal, 24),
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "人",
                    modifier = Modifier.padding(start = 1.dp, bottom = 2.dp),
                    style = createTextStyle(12, FontWeight.Normal, 16),
                    color = Color.White
                )
            }
            // The offset moves only where the strip is drawn, by 65dp, and not where it is
            // measured. The panel therefore needs about 65 + 68 = 133dp of height for the strip to
            // stay inside it. The 12dp horizontal padding leaves the strip 24dp narrower than the
            // panel.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 0.dp)
                    .offset(y = 65.dp)
                    .height(68.dp),
                shape = RoundedCornerShape(16.dp),
                color = lightPeachColor
            ) {
                // Both items share identical styles and differ only in label and value.
                // Absolute.SpaceAround gives equal space around each item and ignores layout
                // direction, so today stays on the left even in right-to-left locales.
                StatsRow(
                    modifier = Modifier.fillMaxSize(),
                    items = listOf(
                        StatItem(
                            label = "今日邀请",
                            value = stats.todayCount.toString(),
                            valueTextStyle = createTextStyle(24, FontWeight.Normal, 24),
                            valueColor = Color(0xFFFFD3A3),
                            labelTextStyle = createTextStyle(10, FontWeight.Normal, 12),
                            labelColor = Color.White
                        ),
                        StatItem(
                            label = "昨日邀请",
                            value = stats.yesterdayCount.toString(),
                            valueTextStyle = createTextStyle(24, FontWeight.Normal, 24),
                            valueColor = Color(0xFFFFD3A3),
                            labelTextStyle = createTextStyle(10, FontWeight.Normal, 12),
                            labelColor = Color.White
                        )
                    ),
                    horizontalArrangement = Arrangement.Absolute.SpaceAround
                )
            }
        }
    }
}
