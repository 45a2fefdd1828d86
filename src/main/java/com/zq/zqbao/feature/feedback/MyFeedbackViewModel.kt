/*
 * Owns the feedback list state, seeded empty on page 1 with size 10, and exposes it read-only;
 * each load runs a LoadMyFeedbackLambda that writes mutableState directly.
 */
package com.zq.zqbao.feature.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class MyFeedbackViewModel(
    internal val repository: FeedbackRepository,
) : ViewModel() {
    internal val mutableState = MutableStateFlow(
        MyFeedbackUiState(
            isLoading = false,
            isRefreshing = false,
            list = emptyList(),
            total = 0,
            page = 1,
            pageSize = 10,
            hasMore = false,
            errorMessage = null,
        )
    )
    val uiState = mutableState.asStateFlow()

    /** Loads page 1 of the user's feedback (LoadMyFeedbackLambda); a refresh only sets its own flag. */
    fun load(isRefreshing: Boolean) {
        // Loads are neither cancelled nor merged, so two quick calls run side by side and
        // whichever finishes last sets the final state.
        viewModelScope.launch { LoadMyFeedbackLambda(this@MyFeedbackViewModel, isRefreshing)() }
    }
}
