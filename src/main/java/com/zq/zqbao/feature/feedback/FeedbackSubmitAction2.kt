/*
 * Handles the feedback submit action: when shouldSubmit is true, it takes the category, the
 * trimmed content and contact, and a copy of the image URLs, then launches the submission in the
 * view model's scope. Nothing is launched while a submission is already in progress.
 */
package com.zq.zqbao.feature.feedback

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FeedbackSubmitAction2(
    val shouldSubmit: Boolean,
    val viewModel: FeedbackListViewModel,
    val imageUrls: SnapshotStateList<String>,
    val categoryState: MutableState<String>,
    val contentState: MutableState<String>,
    val contactState: MutableState<String>,
) : Function0<Unit?> {
    override fun invoke() {
        if (!shouldSubmit) {
            return
        }
        val category = categoryState.value
        val cleanContent = contentState.value.trim().toString()
        val cleanContact = contactState.value.trim().toString()
        // The copy means image edits made after the click do not change what is submitted.
        val cleanImageUrls = imageUrls.toList()
        val vm = viewModel
        // This guard stops a second tap from starting a duplicate submission while one is still
        // running.
        if (vm.mutableState.value.isSubmitting) {
            return
        }
        vm.viewModelScope.launch {
            SubmitFeedbackLambda(vm, cleanContent, cleanContact, category, cleanImageUrls)()
        }
    }
}
