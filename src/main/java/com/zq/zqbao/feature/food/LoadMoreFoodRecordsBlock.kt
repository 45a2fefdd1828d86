/*
 * Loads the next page of food records for a FoodSearchViewModel and appends it to the records
 * already in state. loadingMoreRecords is set around the request, and failures are reported
 * through errorMessage.
 */
package com.zq.zqbao.feature.food

import com.zq.zqbao.data.remote.model.FoodRecordsResponse
import kotlinx.coroutines.flow.update

class LoadMoreFoodRecordsBlock(
    private val viewModel: FoodSearchViewModel,
    private val keyword: String,
    private val currentRecords: FoodRecordsResponse,
) {
    suspend fun execute() {
        viewModel._state.update { it.copy(loadingMoreRecords = true, errorMessage = null) }
        // Requests pageNo + 1 at the current page size, falling back to 20 when that size is zero
        // or negative; the keyword is sent as the meal type.
        viewModel.repository.loadFoodRecords(
            pageNum = currentRecords.pageNo + 1,
            pageSize = currentRecords.pageSize.takeIf { it > 0 } ?: 20,
            mealType = keyword,
        )
            .onSuccess { response ->
                viewModel._state.update { current ->
                    val existing = current.recordsData?.list.orEmpty()
                    // Page metadata comes from the response, and items whose id is already shown
                    // are dropped: existing ids 1,2 plus response 2,3 give 1,2,3.
                    current.copy(
                        recordsData = response.copy(
                            list = existing + response.list.filterNot { item ->
                                existing.any { it.id == item.id }
                            },
                        ),
                        loadingMoreRecords = false,
                    )
                }
            }
            .onFailure { error ->
                viewModel._state.update {
                    it.copy(
                        loadingMoreRecords = false,
                        errorMessage = error.message ?: "加载更多饮食记录失败",
                    )
                }
            }
    }
}
