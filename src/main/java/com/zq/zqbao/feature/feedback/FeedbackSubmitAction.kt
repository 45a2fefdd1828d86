/*
 * Wraps a feedback submission as a no-argument callback; submitRequested is fixed at construction,
 * so a false value makes every invoke do nothing.
 */
package com.zq.zqbao.feature.feedback

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class FeedbackSubmitAction(
    private val submitRequested: Boolean,
    private val viewModel: FeedbackSubmitViewModel,
    private val categoryId: Long,
    private val imageUrls: SnapshotStateList<String>,
    private val contentState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        if (submitRequested) {
            val content = contentState.value.trim()
            // toList copies the image list, so later edits to the state list do not change what
            // was passed.
            val urls = imageUrls.toList()
            // Skips the call while isSubmitting is true, so repeated invokes send one request.
            if (!viewModel.mutableState.value.isSubmitting) {
                viewModel.submitFeedback(categoryId, content, urls)
            }
        }
    }
}
