/*
 * Owns the question-type home state and starts loading it once, when the view model is built, by
 * running FetchWalkPageBlock in viewModelScope.
 */
package com.zq.zqbao.feature.question

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.dispatch.EventReporter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class QuestionViewModel3(
    val repository: QuestionRepository,
    eventTracker: EventReporter,
) : ViewModel() {
    /**
     * Public and mutable so FetchWalkPageBlock can replace the whole state object directly.
     */
    val uiState = MutableStateFlow(QuestionTypeHomeUiState())

    init {
        viewModelScope.launch {
            FetchWalkPageBlock(this@QuestionViewModel3)
        }
    }
}
