/*
 * Renders income statistics as one scrollable column: a promotion income card, then a team income
 * card, then the daily bill list. Only the team card reacts to taps, by setting the caller's
 * shared expanded state to true. Bill taps are passed through to onBillClick.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.AgentDailyBillItem
import com.zq.zqbao.data.remote.model.AgentIncomeStatsResponse

@Composable
internal fun BoxScope.AgentIncomeStatsContent(
    incomeStats: AgentIncomeStatsResponse,
    actions: AgentViewModel2,
    onBillClick: (AgentDailyBillItem) -> Unit,
    expanded: MutableState<Boolean>,
) {
    // Scroll comes before padding, so the top and bottom padding sit inside the scrolled content
    // and move with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(top = AgentPageTopPadding, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val promotionSection = incomeStats.promotionIncome
        // The promotion card is unselected, has no top padding and ignores clicks.
        IncomeSectionCard(
            section = promotionSection,
            illustrationIndex = R.mipmap.img_zcsy,
            topPadding = 0.dp,
            selected = false,
            onClick = {}
        )

        val teamSection = incomeStats.teamIncome
        // This card is drawn selected, and a tap only ever sets expanded to true; nothing here
        // resets it to false.
        IncomeSectionCard(
            section = teamSection,
            illustrationIndex = R.mipmap.img_tdsy,
            selected = true,
            onClick = { expanded.value = true }
        )

        // Each tapped bill is forwarded unchanged to the caller's handler.
        DailyBillSection(
            items = incomeStats.dailyBills,
            hint = incomeStats.billHint,
            onBillClick = { bill -> onBillClick(bill) }
        )
    }
}
