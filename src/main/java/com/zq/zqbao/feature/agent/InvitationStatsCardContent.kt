/*
 * Shows three invitation counts side by side in a fixed 68dp row. Each value gets the unit suffix
 * 人 and is drawn in accentColor. The counts come straight from AgentInvitationStats, with no
 * formatting beyond string templating.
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

import com.zq.zqbao.data.remote.model.AgentInvitationStats

@Composable
fun InvitationStatsCardContent(stats: AgentInvitationStats) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(68.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every block has weight(1f), so together they fill the whole width. This leaves
        // SpaceBetween no free space to spread, and each block gets exactly a third.
        StatBlock("今日邀请", "${stats.todayInviteCount}人", modifier = Modifier.weight(1f), color = accentColor)
        StatBlock("昨日邀请", "${stats.yesterdayInviteCount}人", modifier = Modifier.weight(1f), color = accentColor)
        StatBlock("累计提现用户", "${stats.totalWithdrawUsers}人", modifier = Modifier.weight(1f), color = accentColor)
    }
}
