package com.zq.zqbao.feature.food

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.SaveFoodRecordRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the food list, search history and save/error flags. History starts from the locally stored
 * keywords, so it shows before any query returns.
 */
class FoodSearchViewModel(internal val repository: FoodRepository) : ViewModel() {
    @JvmField
    internal val _state = MutableStateFlow(
        FoodUiState(localHistoryKeywords = repository.getSearchHistory())
    )
    val uiState: StateFlow<FoodUiState> = _state.asStateFlow()

    /**
     * Both queries run concurrently, so whichever succeeds last decides pageData and selectedDate.
     */
    init {
        loadFoods(date = null, reloadRecords = true)
        searchFoods(date = _state.value.selectedDate, quickAddLimit = 20)
    }

    /**
     * Loads the day page of [date]. The second flag only controls the loading flag. A failure
     * keeps the previous pageData and sets only loadError.
     */
    fun loadFoods(date: String?, reloadRecords: Boolean) {
        val keyword = date
        val refresh = reloadRecords
        viewModelScope.launch {
            // selectedDate takes the keyword before the request, so it already holds while
            // loading.
            _state.update {
                it.copy(
                    loading = refresh,
                    selectedDate = keyword,
                    loadError = null
                )
            }
            repository.loadFoodPage(keyword).onSuccess { value ->
                    val historyKeywords = value.config?.historyKeywords.orEmpty()
                    // Precedence is the current keyword, then local history, then server history,
                    // capped at 20.
                    val mergedHistory = mergeKeywords(
                        if (keyword.isNullOrBlank()) emptyList() else listOf(keyword),
                        _state.value.localHistoryKeywords,
                        historyKeywords
                    )
                    // With no config in the response, the merged history reaches only
                    // localHistoryKeywords.
                    val nextConfig = value.config?.copy(historyKeywords = mergedHistory)
                    val nextData = value.copy(config = nextConfig)
                    _state.update {
                        it.copy(
                            pageData = nextData,
                            selectedDate = keyword,
                            loading = false,
                            localHistoryKeywords = mergedHistory
                        )
                    }
                }.onFailure { error ->
                    _state.update {
                        it.copy(
                            loading = false,
                                loadError = error.message
                            )
                        }
                    }

        }
    }

    /**
     * Defaults are evaluated per call, so an omitted date uses the selectedDate current at that
     * moment. Unlike loadFoods, this never changes the loading flag.
     */
    fun searchFoods(date: String? = _state.value.selectedDate, quickAddLimit: Int = 20) {
        viewModelScope.launch {
            repository.loadFoodPage(date).onSuccess { value ->
                    // listOfNotNull skips a null date, and mergeKeywords drops a blank one.
                    val nextHistory = mergeKeywords(
                        listOfNotNull(date),
                        _state.value.localHistoryKeywords,
                        value.config?.historyKeywords.orEmpty()
                    )
                    val nextConfig = value.config?.copy(historyKeywords = nextHistory)
                    val nextData = value.copy(config = nextConfig)
                    _state.update {
                        it.copy(
                            pageData = nextData,
                            selectedDate = date,
                            loadError = null,
                            localHistoryKeywords = nextHistory
                        )
                    }
                }.onFailure { error ->
                    _state.update {
                        it.copy(
                                loadError = error.message
                            )
                        }
                    }

        }
    }

    fun submitSearch(keyword: String) {
        val trimmedKeyword = keyword.trim()
        // A blank keyword changes nothing: no history write and no request.
        if (trimmedKeyword.isBlank()) return
        val state = _state.value
        // A keyword searched again is no longer treated as deleted
        val remainingDeleted = repository.getDeletedSearchKeywords().filterNot { it.equals(trimmedKeyword, ignoreCase = true) }
        repository.saveDeletedSearchKeywords(remainingDeleted)
        val currentPageData = state.pageData
        // History is merged and saved before the request, so the keyword stays in history even if
        // the query fails.
        val mergedHistory = mergeKeywords(listOf(trimmedKeyword), state.localHistoryKeywords, currentPageData?.config?.historyKeywords.orEmpty())
        repository.saveKeywords(mergedHistory)
        val currentConfig = currentPageData?.config
        _state.update {
            it.copy(
                localHistoryKeywords = mergedHistory,
                pageData = if (currentPageData != null && currentConfig != null) {
                    currentPageData.copy(config = currentConfig.copy(historyKeywords = mergedHistory))
                } else {
                    currentPageData
                }
            )
        }
        viewModelScope.launch {
            // The keyword goes to the food search (the first page of 20); the day page and its
            // date stay as they are.
            repository.searchFood(pageNum = 1, pageSize = 20, keyword = trimmedKeyword).onSuccess { value ->
                    _state.update {
                        it.copy(
                            searchData = value,
                            loadError = null
                        )
                    }
                }.onFailure { error ->
                    _state.update {
                        it.copy(
                                loadError = error.message
                            )
                        }
                    }

        }
    }

    /**
     * Reloads the first page of the records list for the selected date, with at least 20 rows
     * (LoadFoodRecords).
     */
    fun fetchFoods(size: Int = 20, page: Int = 1) {
        viewModelScope.launch { loadFoodRecords(_state.value.selectedDate.orEmpty(), maxOf(size, 20)) }
    }

    /**
     * Deletes a record; non-positive ids and ids already being deleted are ignored, so a repeated
     * tap does not start a second delete.
     */
    fun deleteRecord(recordId: Long) {
        if (recordId <= 0L || recordId in _state.value.deletingRecordIds) return
        viewModelScope.launch { deleteFoodRecord(recordId) }
    }

    /**
     * Drops one keyword from the history and adds it to the deleted keywords, so the server's
     * history does not bring it back on the next page load.
     */
    fun deleteSearchHistoryKeyword(keyword: String) {
        val normalized = keyword.trim()
        if (normalized.isBlank()) return
        val remaining = _state.value.localHistoryKeywords.filterNot { it.equals(normalized, ignoreCase = true) }
        repository.saveKeywords(remaining)
        repository.saveDeletedSearchKeywords(mergeKeywords(repository.getDeletedSearchKeywords(), listOf(normalized)))
        _state.update { current ->
            val config = current.pageData?.config
            current.copy(
                localHistoryKeywords = remaining,
                pageData = if (config != null) current.pageData.copy(config = config.copy(historyKeywords = remaining)) else current.pageData
            )
        }
    }

    /** Clears the search history here and on the server (ClearFoodSearchHistoryContinuation). */
    fun clearLocalHistoryKeywords() {
        repository.saveKeywords(emptyList())
        _state.update { current ->
            val config = current.pageData?.config
            current.copy(
                localHistoryKeywords = emptyList(),
                pageData = if (config != null) current.pageData.copy(config = config.copy(historyKeywords = emptyList())) else current.pageData
            )
        }
        viewModelScope.launch { ClearFoodSearchHistoryContinuation(this@FoodSearchViewModel)(this) }
    }

    fun clearError() {
        _state.update { it.copy(loadError = null) }
    }

    fun saveRecord(request: SaveFoodRecordRequest, onSaved: () -> Unit) {
        val state = _state.value
        // Ignores calls while a save or image upload is in progress, which keeps one tap from
        // creating duplicate records.
        if (state.saving || state.uploadingImage) return
        // Checks run in the order name, grams, kcal, and only the first failure is reported.
        if (request.foodName.isBlank()) {
            _state.update { it.copy(errorMessage = "食物名称不能为空") }
            return
        }
        if (request.grams <= 0.0) {
            _state.update { it.copy(errorMessage = "克数必须大于0") }
            return
        }
        if (request.totalKcal <= 0.0) {
            _state.update { it.copy(errorMessage = "预估热量必须大于0") }
            return
        }

        viewModelScope.launch {
            // onSaved runs only after a successful save, once the saved record is merged into the day
            // page and the page and records are reloaded (SaveFoodRecord). A failure just clears saving
            // and shows the message.
            saveFoodRecord(request, onSaved)
        }
    }

    companion object {
        // Trims and merges keyword lists in order, skipping blanks and case-insensitive duplicates, at most 20
        fun mergeKeywords(vararg groups: List<String>): List<String> {
            // Earlier groups win, so merging ["Apple"], ["apple", " Rice "] and ["rice", "Egg"]
            // gives ["Apple", "Rice", "Egg"]. Truncation comes after deduplication, so the result
            // is the first 20 distinct keywords.
            return buildList<String> {
                groups.forEach { group ->
                    group.forEach { raw ->
                        val keyword = raw.trim()
                        // none scans the list built so far, so the first spelling seen is the one
                        // kept.
                        if (keyword.isNotBlank() && none { it.equals(keyword, ignoreCase = true) }) {
                            add(keyword)
                        }
                    }
                }
            }.take(20)
        }
    }
}
