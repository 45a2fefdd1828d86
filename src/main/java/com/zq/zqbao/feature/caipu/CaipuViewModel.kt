/*
 * Runs keyword searches against the remote source and publishes the outcome as one UI state flow.
 * Each search call cancels the previous job, so only the latest keyword can write results. A blank
 * keyword resets the state without querying. Otherwise the job marks the state as loading, then
 * fills it from the response on success or clears it with an error message on failure.
 */
package com.zq.zqbao.feature.caipu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class CaipuViewModel(
    private val repository: CaipuRemoteDataSource
) : ViewModel() {
    /**
     * This is public and mutable. uiStateFlow is the read-only view of the same flow.
     */
    val uiState = MutableStateFlow(CaipuSearchUiState())
    val uiStateFlow: StateFlow<CaipuSearchUiState> = uiState.asStateFlow()
    private var searchJob: Job? = null

    fun search(keyword: String) {
        val trimmed = keyword.trim()
        // The old job is cancelled before the blank check, so a pending search cannot overwrite
        // the reset state.
        searchJob?.cancel()
        if (trimmed.isBlank()) {
            uiState.value = CaipuSearchUiState()
            return
        }
        searchJob = viewModelScope.launch {
            uiState.update { it.copy(isLoading = true, keyword = trimmed, errorMessage = null) }
            // Always requests page 1 with 10 items. ensureActive throws if this job was cancelled
            // during the request, so a stale result is dropped.
            repository.searchRecipes(trimmed, 1, 10)
                .also { ensureActive() }
                .onSuccess { response ->
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            keyword = response.keyword.ifBlank { trimmed },
                            list = response.list,
                            total = response.total,
                            page = response.page,
                            pageSize = response.pageSize,
                            hasMore = response.hasMore,
                            errorMessage = null
                        )
                    }
                }
                .onFailure { e ->
                    uiState.update {
                        // On failure, page and pageSize keep their previous values, and the
                        // keyword stays the trimmed input.
                        it.copy(
                            isLoading = false,
                            list = emptyList(),
                            total = 0,
                            hasMore = false,
                            errorMessage = e.message ?: "搜索失败"
                        )
                    }
                }
        }
    }
}
