/*
 * Logs a page-enter event with the date, then loads daily incomes for that date asynchronously in
 * the view model's scope.
 */
package com.zq.zqbao.feature.agent

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class DailyIncomePageEnterAction(
    private val viewModel: AgentWalletViewModel,
    private val date: String?,
) {
    operator fun invoke() {
        // A null date is logged as "date=", while null is still passed on to the load.
        viewModel.eventTracker.logEvent("daily_income_page_enter", "date=${date.orEmpty()}")
        viewModel.viewModelScope.launch {
            viewModel.loadDailyIncomes(date)
        }
    }
}
