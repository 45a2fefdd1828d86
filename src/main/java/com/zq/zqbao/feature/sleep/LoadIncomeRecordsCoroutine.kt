/*
 * Loads earning records (argument 7); success opens the income sheet with the mapped items, and
 * failure only sets an error message.
 */
package com.zq.zqbao.feature.sleep

suspend fun SleepCoinViewModel.loadIncomeRecordsCoroutine() {
        repository.loadEarningRecords(7)
            .onSuccess { result ->
                val records = (result.pageData ?: result.records).orEmpty().map { it.toRecordItem() }
                uiStateFlow.value = uiStateFlow.value.copy(
                    state = SleepDialogType.IncomeSheet,
                    incomeRecords = records,
                )
            }
            .onFailure {
                uiStateFlow.value = uiStateFlow.value.copy(errorMessage = "加载收益记录失败")
            }
    }
