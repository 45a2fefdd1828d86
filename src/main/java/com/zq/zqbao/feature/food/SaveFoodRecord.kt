/*
 * Saves a food record and merges the returned record into both the records list and the loaded
 * page's records. It then reloads foods without records, calls fetchFoods(0) and runs onSaved, in
 * that order. A failure only clears saving and sets an error.
 */
package com.zq.zqbao.feature.food

import com.zq.zqbao.data.remote.model.FoodRecordsResponse
import com.zq.zqbao.data.remote.model.SaveFoodRecordRequest
import kotlinx.coroutines.flow.update

internal suspend fun FoodSearchViewModel.saveFoodRecord(
    request: SaveFoodRecordRequest,
    onSaved: () -> Unit
) {
    _state.update { it.copy(saving = true, errorMessage = null) }
    repository.saveFoodRecord(request)
        .onSuccess { response ->
            _state.update { it.copy(saving = false) }
            // saving was cleared in its own update just before, so it stays false even if this
            // merge returns early.
            _state.update { current ->
                val existingRecords = current.recordsData?.list.orEmpty()
                // With no record in the response, the state is left as it is, and the reloads
                // below still run.
                val savedRecord = response.record ?: return@update current
                // Any entry with the saved id is dropped and the saved record is appended at the
                // end, so [A(1), B(2)] plus B'(2) gives [A(1), B'(2)].
                val mergedRecords = savedRecord.let(::listOf)
                    .fold(existingRecords) { records, record ->
                        records.filterNot { existing -> existing.id == record.id } + record
                    }
                // In recordsData the total never shrinks: a total of 20 with 3 merged records
                // stays 20. With no prior data, the total equals the merged size.
                current.copy(
                    pageData = current.pageData?.let { pageData ->
                        val existingPageRecords = pageData.records
                        val updatedPageRecords = response.record?.let { savedRecord ->
                            // Only records with a server id replace the page entry
                            if (savedRecord.id > 0) {
                                val withoutSaved = existingPageRecords.filterNot { it.id == savedRecord.id }
                                val selectedDate = _state.value.pageData?.date
                                // A null or blank page date counts as a match, so the record is
                                // kept. A record for another date is only removed from the page.
                                val isSelectedDate = selectedDate.isNullOrBlank() || savedRecord.mealDate == selectedDate
                                if (isSelectedDate) withoutSaved + savedRecord else withoutSaved
                            } else {
                                existingPageRecords
                            }
                        } ?: existingPageRecords
                        pageData.copy(records = updatedPageRecords)
                    },
                    recordsData = current.recordsData?.copy(
                        list = mergedRecords,
                        total = maxOf(current.recordsData.total, mergedRecords.size)
                    ) ?: FoodRecordsResponse(list = mergedRecords, total = mergedRecords.size)
                )
            }
            loadFoods(date = _state.value.selectedDate, reloadRecords = false)
            fetchFoods(0)
            onSaved()
        }
        .onFailure { throwable ->
            _state.update {
                it.copy(
                    saving = false,
                    errorMessage = throwable.message ?: "保存失败"
                )
            }
        }
}
