/*
 * Renders the agent income page body from a single stats response. It is a vertically scrolling
 * column holding the promotion income card, the team income card, and the daily bill section with
 * its hint. Only the team card is drawn as selected, and each click callback is an empty lambda.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zq.zqbao.data.remote.model.AgentIncomeStatsResponse

internal class IncomeContentComposable(private val incomeStats: AgentIncomeStatsResponse) {
    @Composable
    operator fun BoxScope.invoke() {
        // Because padding comes after verticalScroll, the top and bottom spacing sits inside the
        // scrolling content and scrolls away with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = AgentPageTopPadding, bottom = 24.dp)
        ) {
            val stats = incomeStats
            IncomeSectionCard(stats.promotionIncome, selected = false) {}
            IncomeSectionCard(stats.teamIncome, selected = true) {}
            DailyBillSection(stats.dailyBills, stats.billHint) {}
        }
    }
}
