/*
 * Submits a comment screenshot with the sheet state marked as submitting. On success it stores the
 * returned sheet state, toasts by review status and reloads the page. On failure it clears the
 * submitting flag on the current sheet state and toasts the error.
 */
package com.zq.zqbao.feature.fuli

class FuliScreenshotSubmitter(
    private val viewModel: FuliViewModel,
    private val reviewState: CommentSheetState
) {
    suspend operator fun invoke() {
        val submitting = reviewState.copy(isSubmitting = true)
        val result = viewModel.repository.submitCommentScreenshot(submitting)
        result.onSuccess {
            viewModel.commentSheetState.value = it
            // Only UnderReview and ReviewSuccess show a toast; other statuses just update the
            // state.
            when (it.status) {
                ReviewStatus.UnderReview -> viewModel.toastFlow.value = "截图已提交，等待审核"
                ReviewStatus.ReviewSuccess -> viewModel.toastFlow.value = "审核通过，奖励已发放"
                else -> Unit
            }
            viewModel.loadPage()
        }.onFailure {
            // If the sheet state is null by now, nothing is reset.
            viewModel.commentSheetState.value?.copy(isSubmitting = false)?.let { reset ->
                viewModel.commentSheetState.value = reset
            }
            viewModel.toastFlow.value = it.message ?: "提交失败，请稍后重试"
        }
    }
}
