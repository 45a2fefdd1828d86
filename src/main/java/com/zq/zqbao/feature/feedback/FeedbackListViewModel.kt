package com.zq.zqbao.feature.feedback

import androidx.lifecycle.ViewModel
import com.zq.zqbao.data.remote.model.FeedbackPageResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedbackListViewModel(
    internal val repository: FeedbackRepository,
) : ViewModel() {
    /**
     * Internal so SubmitFeedbackLambda can update it; other modules see only the read-only
     * uiState.
     */
    internal val mutableState = MutableStateFlow(
        FeedbackFormUiState(false, false, FeedbackPageResponse(), null, null)
    )
    val uiState = mutableState.asStateFlow()
}
