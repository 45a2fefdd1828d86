/*
 * Keeps supplement-sending state in a StateFlow, starting from a false flag and two nulls, and
 * exposes it read-only as uiState.
 */
package com.zq.zqbao.feature.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FeedbackSubmitViewModel(
    internal val repository: FeedbackRepository,
) : ViewModel() {
    @JvmField
    internal val mutableState = MutableStateFlow(FeedbackSupplementUiState(false, null, null))
    val uiState = mutableState.asStateFlow()

    /** Sends a supplement to ticket [ticketId] (see the top-level submitFeedback). */
    fun submitFeedback(ticketId: Long, content: String, images: List<String>) {
        // With four arguments this call resolves to the top-level function, not back to this
        // member.
        viewModelScope.launch { submitFeedback(this@FeedbackSubmitViewModel, ticketId, content, images) }
    }
}
