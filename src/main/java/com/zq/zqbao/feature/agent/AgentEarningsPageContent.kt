/*
 * Renders the agent earnings page as a vertically scrolling column: a hero card with combined
 * totals, a tab bar, then one of two sections chosen by the selected tab. Income figures come from
 * the fixed incomeStats passed in. The tab, reward records and load-more flag are read from
 * uiState, so switching tabs through the view model recomposes the page.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zq.zqbao.data.remote.model.AgentDailyBillItem
import com.zq.zqbao.data.remote.model.AgentIncomeStatsResponse

internal class AgentEarningsPageContent(
    private val incomeStats: AgentIncomeStatsResponse,
    private val viewModel: AgentWalletViewModel2,
    private val onBillClick: (AgentDailyBillItem) -> Unit,
    private val uiState: State<AgentEarningsUiState>
) {
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 0.dp, top = AgentPageTopPadding, end = 0.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val promo = incomeStats.promotionIncome
            val team = incomeStats.teamIncome
            // Each total adds promotion and team income for the same period; for example promotion
            // today 3 plus team today 2 gives totalToday 5.
            val totalIncome = promo.totalIncome + team.totalIncome
            val totalYesterday = promo.yesterdayIncome + team.yesterdayIncome
            val todayOnly = promo.todayIncome
            val totalToday = todayOnly + team.todayIncome
            EarningsHeroCard(totalEarnings = totalIncome, todayIncome = totalToday, yesterdayIncome = totalYesterday)
            // Reading uiState.value here ties this composition to state changes, so a tab picked
            // through viewModel.selectTab redraws the section below.
            EarningsTabBar(selectedTab = uiState.value.selectedTab, onTabSelected = viewModel::selectTab)
            Spacer(modifier = Modifier.height(10.dp))
            // Tab 0 lists daily bills from incomeStats; any other tab value shows the reward
            // records kept in uiState.
            if (uiState.value.selectedTab == 0) {
                DailyBillSection(incomeStats.dailyBills, incomeStats.billHint,
                    { bill -> onBillClick(bill) })
            } else {
                RewardDetailSection(uiState.value.rewardRecords, uiState.value.totalReward, uiState.value.isLoadingMore,
                    LoadMoreEarningsReference(0, viewModel))
            }
        }
    }
}
