/*
 * Backs the recipe detail screen: it loads one recipe by id and toggles whether the user has
 * collected it. The work is done by extension functions in this package, which write into the
 * public mutable flows. The screen reads uiState for the latest state, and reads messages and
 * navigation as one-shot events.
 */
package com.zq.zqbao.feature.caipu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class CaipuDetailViewModel(
    val repository: CaipuRemoteDataSource
) : ViewModel() {

    val _uiState = MutableStateFlow(CaipuRecipeDetailUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * With no replay or buffer, a message emitted while nothing is collecting is dropped rather
     * than kept for a later collector.
     */
    val _messageFlow = MutableSharedFlow<String>()
    val messageFlow = _messageFlow.asSharedFlow()

    val _navigationFlow = MutableSharedFlow<Unit>()
    val navigationFlow = _navigationFlow.asSharedFlow()

    fun loadDetail(recipeId: Long) {
        viewModelScope.launch(block = CaipuTimedLoadCoroutine(this, recipeId, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Collect or un-collect the shown recipe; ignored while a request is still submitting. */
    fun toggleCollect() {
        val state = _uiState.value
        // The like flag is checked too, so a pending like request also blocks a collect.
        if (state.isCollectSubmitting || state.isLikeSubmitting) return
        // The flag is set before the launch so a second tap during the request returns above;
        // toggleRecipeAction clears it on both success and failure.
        _uiState.value = state.copy(isCollectSubmitting = true)
        viewModelScope.launch { toggleRecipeAction(state.detail.recipe.id) }
    }
}
