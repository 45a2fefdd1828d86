/*
 * Reloads the food page for a FoodSearchViewModel. Server history keywords are merged with the
 * local ones, keywords the user deleted are removed, and the result is saved to preferences and
 * written into state along with the page.
 */
package com.zq.zqbao.feature.food

import kotlinx.coroutines.flow.update

class RefreshFoodPageBlock(
    private val viewModel: FoodSearchViewModel,
    private val target: String?,
    private val showFullScreenLoading: Boolean,
) {
    suspend fun execute() {
        // Full-screen loading can only be switched on here, not cleared, and a null target keeps
        // the current selected date.
        viewModel._state.update {
            it.copy(
                loading = showFullScreenLoading || it.loading,
                selectedDate = target ?: it.selectedDate,
                errorMessage = null,
            )
        }
        viewModel.repository.loadFoodPage(target)
            .onSuccess { page ->
                val history = viewModel.repository.getDeletedSearchKeywords()
                // Deleted keywords are matched ignoring case, so with "Rice" deleted, ["rice",
                // "egg"] becomes ["egg"]. Preferences keep at most 20 of these, but state holds
                // the full list.
                val mergedLocalHistory = FoodSearchViewModel.mergeKeywords(
                    viewModel._state.value.localHistoryKeywords,
                    page.config?.historyKeywords.orEmpty(),
                ).filter { keyword ->
                    history.none { it.equals(keyword, ignoreCase = true) }
                }
                viewModel.repository.saveKeywords(mergedLocalHistory)
                viewModel._state.update {
                    // When the page has no config it stays null, but localHistoryKeywords still
                    // gets the merged list.
                    it.copy(
                        pageData = page.copy(
                            config = page.config?.copy(historyKeywords = mergedLocalHistory),
                        ),
                        localHistoryKeywords = mergedLocalHistory,
                        loading = false,
                    )
                }
            }
            .onFailure { error ->
                viewModel._state.update {
                    it.copy(loading = false, errorMessage = error.message ?: "加载失败")
                }
            }
    }
}
