/*
 * Sends a supplement for one feedback id and records the outcome in the view model's state. The
 * state moves from submitting to a stored response or to an error message.
 */
package com.zq.zqbao.feature.feedback

import kotlinx.coroutines.flow.update

suspend fun submitFeedback(
    viewModel: FeedbackSubmitViewModel,
    feedbackId: Long,
    content: String,
    images: List<String>,
) {
    viewModel.mutableState.update {
        // Clearing the old result first means observers never see a stale response while this
        // submit runs. On failure the result therefore stays null.
        it.copy(isSubmitting = true, errorMessage = null, submitResult = null)
    }
    viewModel.repository.submitSupplement(feedbackId, content, images)
        .onSuccess { response ->
            viewModel.mutableState.update {
                it.copy(isSubmitting = false, errorMessage = null, submitResult = response)
            }
        }
        .onFailure { error ->
            viewModel.mutableState.update {
                it.copy(isSubmitting = false, errorMessage = error.message ?: "补充失败")
            }
        }
}
