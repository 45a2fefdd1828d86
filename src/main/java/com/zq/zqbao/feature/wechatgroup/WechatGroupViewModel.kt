/*
 * Holds the state flow and repository for the group screen. loadConfig and saveQrCode are
 * extensions that change uiState from outside the class. On construction it starts the first load
 * in viewModelScope.
 */
package com.zq.zqbao.feature.wechatgroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WechatGroupViewModel(
    val repository: WechatGroupRepository
) : ViewModel() {

    /**
     * Kept public because the extension functions in this package update it directly.
     */
    val uiState = MutableStateFlow(
        WechatGroupUiState(
            loading = false,
            saving = false,
            qrCodeUrl = "",
            rewardCoin = 0,
            alreadyRewarded = false,
            rewardReceived = false,
            errorMessage = null,
            toastMessage = null
        )
    )
    /**
     * Read-only view for observers. Writes go through uiState.
     */
    val uiStateFlow = uiState.asStateFlow()

    init {
        // Starts the first load in viewModelScope, so it is cancelled when the ViewModel is
        // cleared.
        if (!uiState.value.loading) {
            viewModelScope.launch { loadConfig() }
        }
    }
}
