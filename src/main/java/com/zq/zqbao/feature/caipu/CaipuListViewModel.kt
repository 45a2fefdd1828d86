/*
 * Drives a paged recipe category list. Each load runs loadCaipuList in viewModelScope, so it stops
 * when the ViewModel is cleared, and the UI reads the result through uiStateFlow, a read-only view
 * of _uiState. loadNextPage reads the current page from that state and asks for the following page
 * with append set, while refresh starts over from page 1 as a refresh.
 */
package com.zq.zqbao.feature.caipu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.CaipuCategoryInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CaipuListViewModel(
    val repository: CaipuRemoteDataSource,
) : ViewModel() {
    val _uiState = MutableStateFlow(
        CaipuCategoryListUiState(true, false, false, CaipuCategoryInfo(), emptyList(), 0, 1, 10, false, null)
    )
    val uiStateFlow: kotlinx.coroutines.flow.StateFlow<CaipuCategoryListUiState> =
        _uiState.asStateFlow()
    var categoryId: Long? = null
    var onlyCollected = false
    var sortOrder: String = "default"
    var pageSize: Int = 20

    public fun loadPage(page: Int, append: Boolean, isRefresh: Boolean) {
        viewModelScope.launch { loadCaipuList(page, append, isRefresh) }
    }

    fun loadNextPage() {
        val state = _uiState.value
        // Skips the call when the state says no pages remain or a load-more is already running;
        // e.g. page 3 with hasMore true and no load in progress requests page 4.
        if (!state.hasMore || state.isLoadingMore) return
        loadPage(state.page + 1, true, false)
    }

    fun refresh() {
        loadPage(1, false, true)
    }
}

/** Starts the list of one category, or of the user's collected recipes, from page 1. */
fun requestList(viewModel: CaipuListViewModel, categoryId: Long?, isFavorites: Boolean) {
    viewModel.viewModelScope.launch(block = SearchRequestLambda(viewModel, categoryId, isFavorites, null) as suspend CoroutineScope.() -> Unit)
}
