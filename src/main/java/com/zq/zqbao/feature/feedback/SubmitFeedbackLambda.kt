/*
 * Performs one submission for FeedbackListViewModel: marks it as submitting, sends the form fields
 * through the repository, then stores the response or error.
 */
package com.zq.zqbao.feature.feedback

import kotlinx.coroutines.flow.update

internal class SubmitFeedbackLambda(
    private val viewModel: FeedbackListViewModel,
    private val content: String,
    private val contact: String,
    private val category: String?,
    private val images: List<String>,
) {
    suspend operator fun invoke() {
        // Clearing submitResult first keeps the previous response from showing while the new
        // submit runs.
        viewModel.mutableState.update {
            it.copy(
                isSubmitting = true,
                errorMessage = null,
                submitResult = null,
            )
        }
        viewModel.repository.submitFeedback(
            content = content,
            contact = contact,
            category = category,
            images = images,
        ).onSuccess { resp ->
            viewModel.mutableState.update {
                it.copy(
                    isSubmitting = false,
                    submitResult = resp,
                    errorMessage = null,
                )
            }
        }.onFailure { e ->
            viewModel.mutableState.update {
                // submitResult stays as cleared above, and a null exception message falls back to
                // a fixed text.
                it.copy(
                    isSubmitting = false,
                    errorMessage = e.message ?: "提交失败",
                )
            }
        }
    }
}
