/*
 * Loads income records with repository code 7 and turns each into a display row with a date, a
 * step text and a coin amount. On success the rows go into the UI state in the same update that
 * opens the income dialog, so the dialog shows only loaded data. On failure only an error message
 * is set, and the dialog state is left unchanged.
 */
package com.zq.zqbao.feature.walker

import com.zq.zqbao.data.remote.model.WalkerRecordData
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.update

/**
 * 加载收益记录协程。
 * * 从仓库获取走步记录，并将其转换为 UI 可用的状态对象。
 *
 * @param viewModel 关联的 ViewModel 实例，用于访问状态和仓库
 */
internal class LoadRecordsCoroutine(
    private val viewModel: WalkerViewModel
) {
    suspend fun run() {
        val result = viewModel.repository.fetchByCode(7)
        result.onSuccess { records ->
            val list = records.records.orEmpty().map { item: WalkerRecordData ->
                val date = item.date.orEmpty()
                // 将 yyyy-MM-dd 转为 M月d日，解析失败时保留原始日期
                val displayDate = try {
                    // For example, month 03 day 05 becomes 3月5日. A missing date becomes an empty
                    // string, parsing throws, and the catch returns that empty string.
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        .parse(date)?.let { parsed ->
                            SimpleDateFormat("M月d日", Locale.getDefault()).format(parsed)
                        } ?: date
                } catch (_: Exception) { date }
                WalkerIncomeRecordUiState(
                    dateText = displayDate,
                    durationText = "走了${WalkerViewModel.formatSteps(item.steps)}步",
                    amount = item.totalCoin.toLong().toString()
                )
            }
            // Setting the records and the dialog in one update keeps observers from seeing the
            // dialog with old records.
            viewModel.uiStateFlow.update { state ->
                state.copy(dialogState = IncomeDialog, incomeRecords = list)
            }
        }
        result.onFailure {
            // The records already in the state stay as they were, so an earlier list can still be
            // shown.
            viewModel.uiStateFlow.update { state -> state.copy(errorMessage = "加载收益记录失败") }
        }
    }
}
