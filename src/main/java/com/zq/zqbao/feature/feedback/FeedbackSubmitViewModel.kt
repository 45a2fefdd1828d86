package com.zq.zqbao.feature.feedback

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedbackSubmitViewModel(
    private val repository: FeedbackRepository,
) : ViewModel() {
    private val mutableState = MutableStateFlow(FeedbackSubmitUiState(false, null, null))
    /**
     * Exposed read-only; only this ViewModel can change the state.
     */
    val uiState = mutableState.asStateFlow()
}
