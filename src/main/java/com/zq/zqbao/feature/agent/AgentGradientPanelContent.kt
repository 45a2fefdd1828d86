/*
 * Shows every record of a daily-income response in a full-size lazy list with 12dp horizontal and
 * 10dp vertical padding. Each record becomes an AgentRewardRecord, so it is drawn by the same
 * RewardRecordRow used for reward entries.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zq.zqbao.data.remote.model.AgentDailyIncomeResponse
import com.zq.zqbao.data.remote.model.AgentRewardRecord

class AgentGradientPanelContent(private val response: AgentDailyIncomeResponse) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Only id, title, date and amount are copied into the reward record, so no other field of
        // a daily record reaches the row. An empty record list shows an empty column.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 10.dp),
            content = {
                items(response.records) { record ->
                    RewardRecordRow(
                        AgentRewardRecord(
                            id = record.id,
                            title = record.title,
                            date = record.date,
                            amount = record.amount,
                        ),
                    )
                }
            },
        )
    }
}
