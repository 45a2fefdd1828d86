/*
 * Keeps the feedback form's state in a StateFlow, starting from two false flags, an empty
 * FeedbackPageResponse and two nulls; loadConfig passes this view model to loadFeedbackConfig in
 * viewModelScope.
 */
package com.zq.zqbao.feature.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.zq.zqbao.data.remote.model.FeedbackPageResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedbackListViewModel(
    internal val repository: FeedbackRepository,
) : ViewModel() {
    @JvmField
    internal val mutableState = MutableStateFlow(
        FeedbackFormUiState(false, false, FeedbackPageResponse(), null, null)
    )
    /**
     * Read-only view for the UI; writes go through mutableState.
     */
    val uiState = mutableState.asStateFlow()

    /** Loads the page config (categories, limits, texts) in the view model's scope. */
    fun loadConfig() {
        viewModelScope.launch { loadFeedbackConfig(this@FeedbackListViewModel) }
    }
}
