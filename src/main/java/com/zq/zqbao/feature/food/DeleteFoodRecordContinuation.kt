/*
 * Deletes one food record and keeps the screen state in step with the result. While the repository
 * call runs, the id stays in deletingRecordIds. On success it is removed from both pageData and
 * recordsData, and then the food list and the selected date's records are reloaded. On failure
 * only the deleting mark is cleared and an error message is set.
 */
package com.zq.zqbao.feature.food

import kotlinx.coroutines.flow.update

internal suspend fun FoodSearchViewModel.deleteFoodRecord(recordId: Long) {
    _state.update {
        it.copy(deletingRecordIds = it.deletingRecordIds + recordId, errorMessage = null)
    }
    repository.deleteFoodRecord(recordId)
        .onSuccess {
            _state.update { current ->
                val nextPageData = current.pageData?.let { page ->
                    page.copy(records = page.records.filterNot { it.id == recordId })
                }
                val nextRecordsData = current.recordsData?.let { data ->
                    val nextList = data.list.filterNot { it.id == recordId }
                    data.copy(
                        list = nextList,
                        total = maxOf(data.total - 1, nextList.size),
                    )
                }
                current.copy(
                    pageData = nextPageData,
                    recordsData = nextRecordsData,
                    deletingRecordIds = current.deletingRecordIds - recordId,
                )
            }
            val visibleCount = _state.value.recordsData?.list?.size ?: 0
            // Asks for at least 20 items, or one more than are now visible, from page 1. For
            // example, 30 visible items request 31.
            fetchFoods(
                size = maxOf(20, visibleCount + 1),
                page = 1,
            )
            loadFoods(_state.value.selectedDate, false)
        }
        .onFailure { error ->
            _state.update {
                it.copy(
                    deletingRecordIds = it.deletingRecordIds - recordId,
                    errorMessage = error.message ?: "删除失败",
                )
            }
        }
}
