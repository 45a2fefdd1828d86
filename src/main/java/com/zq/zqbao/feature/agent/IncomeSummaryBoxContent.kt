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

internal object IncomeSummaryBoxContent {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Content starts AgentPageTopPadding below the box's top edge. Because the panel is placed after
        // the summary card, fillMaxSize gives it only the height the card leaves.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = AgentPageTopPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            DailyIncomeSummaryCard(summary = DefaultDailyIncome.summary)
            AgentGradientPanel(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                Alignment.TopStart,
                content = { AgentListPanelContent() },
            )
        }
    }
}
