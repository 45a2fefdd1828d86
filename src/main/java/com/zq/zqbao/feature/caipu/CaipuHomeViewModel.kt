/*
 * Keeps the recipe home screen state in a MutableStateFlow seeded with empty responses and flags,
 * and starts three independent coroutines on creation: the recipe page, the today recommendation
 * and the hot recommendation.
 */
package com.zq.zqbao.feature.caipu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.CaipuHotRecommendResponse
import com.zq.zqbao.data.remote.model.CaipuPageResponse
import com.zq.zqbao.data.remote.model.CaipuTodayRecommendResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.compose.dispatch.EventReporter

class CaipuHomeViewModel(
    val repository: CaipuRemoteDataSource,
    eventTracker: EventReporter
) : ViewModel() {

    /**
     * The initial state starts with its first flag set and blank response objects, so the screen
     * has values before any load finishes.
     */
    val _uiState = MutableStateFlow(
        CaipuRecipeUiState(
            true, CaipuPageResponse(), CaipuTodayRecommendResponse(), emptyList(), false, false, false, 1, 10,
            null, CaipuHotRecommendResponse(), false, null, null
        )
    )
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            loadRecipePage()
        }
        // The today load is launched only when neither today flag is set in the state read at this
        // point.
        if (!uiState.value.isTodayLoading && !uiState.value.isTodayLoadingMore) {
            viewModelScope.launch { loadTodayRecommend() }
        }
        // Runs in its own coroutine, so it is not held back by the other loads.
        viewModelScope.launch { loadHotRecommend() }
    }

}
