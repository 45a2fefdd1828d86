/*
 * Holds the supplement submission state: an in-flight flag, the last error message and the
 * server's response.
 */
package com.zq.zqbao.feature.feedback

import com.zq.zqbao.data.remote.model.FeedbackSubmitResponse

data class FeedbackSupplementUiState(
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    val submitResult: FeedbackSubmitResponse? = null,
)
