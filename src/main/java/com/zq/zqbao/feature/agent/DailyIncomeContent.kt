/*
 * Lays out one day's income as a top-aligned column that starts below the agent page's top
 * padding. A summary card built from the response's summary comes first. Below it, a gradient
 * panel is filled from the whole response.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zq.zqbao.data.remote.model.AgentDailyIncomeResponse

class DailyIncomeContent(
    private val dailyIncome: AgentDailyIncomeResponse,
) {
    @Composable
    fun BoxScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = AgentPageTopPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the summary part of the response goes to this card. The panel below receives
            // the entire response.
            DailyIncomeSummaryCard(dailyIncome.summary)

            // fillMaxSize here lets the panel fill the space the column leaves below the summary
            // card. It is inset 16dp at the sides and 12dp top and bottom.
            AgentGradientPanel(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            ) {
                // The panel content object is built from the response and called at once with the
                // panel's receiver scope, so it draws inside the panel.
                AgentGradientPanelContent(dailyIncome)(this)
            }
        }
    }
}
