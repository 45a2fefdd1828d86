/*
 * Immutable state for the feedback form screen: loading and submitting flags, the required page
 * config, the last error and the last submit result.
 */
package com.zq.zqbao.feature.feedback

import com.zq.zqbao.data.remote.model.FeedbackPageResponse
import com.zq.zqbao.data.remote.model.FeedbackSubmitResponse

data class FeedbackFormUiState(
    val isLoadingConfig: Boolean = false,
    val isSubmitting: Boolean = false,
    val config: FeedbackPageResponse,
    val errorMessage: String? = null,
    val submitResult: FeedbackSubmitResponse? = null,
)
