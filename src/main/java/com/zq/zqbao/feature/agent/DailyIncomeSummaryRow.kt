/*
 * Shows a summary's invitation reward and team reward side by side in a full-width, 68 dp row.
 * SpaceEvenly places equal gaps around both StatBlock cells, and each value goes through format(2)
 * and is suffixed with 元.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zq.zqbao.data.remote.model.AgentDailyIncomeSummary

@Composable
internal fun DailyIncomeSummaryRow(summary: AgentDailyIncomeSummary) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(68.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StatBlock("邀请奖励", "${summary.popularizeReward.format(2)}元", color = accentColor4)
        StatBlock("团队奖励", "${summary.teamReward.format(2)}元", color = accentColor4)
    }
}
