/*
 * Result of an exchange call, with three flags and an optional record, reward popup and message,
 * each defaulting to false or null.
 */
package com.zq.zqbao.data.remote.model

data class WalkerExchangeResponse(
    val success: Boolean = false,
    val exchanged: Boolean = false,
    val duplicate: Boolean = false,
    val record: WalkerRecordData? = null,
    val rewardPopup: WalkerRewardPopupData? = null,
    val message: String? = null
)
