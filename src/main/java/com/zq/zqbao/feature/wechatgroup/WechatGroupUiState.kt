/*
 * Full screen state. Updates use copy, so fields that are not named keep their previous values.
 */
package com.zq.zqbao.feature.wechatgroup

data class WechatGroupUiState(
    val loading: Boolean,
    val saving: Boolean,
    val qrCodeUrl: String,
    val rewardCoin: Int,
    val alreadyRewarded: Boolean,
    val rewardReceived: Boolean,
    val errorMessage: String?,
    val toastMessage: String?
)
