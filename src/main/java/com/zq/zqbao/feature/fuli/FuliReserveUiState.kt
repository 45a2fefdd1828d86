/*
 * Holds the reserve reward screen state: loading, submitting and reward-video flags, the page
 * response, and the reward popup's visibility and texts.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.FuliReservePageResponse

data class FuliReserveUiState(
    val isLoading: Boolean,
    val isSubmitting: Boolean,
    val isRewardVideoLoading: Boolean,
    val page: FuliReservePageResponse,
    val showRewardPopup: Boolean,
    val popupTitle: String,
    val popupContent: String,
    val popupConfirmText: String,
)
