/*
 * Result of a bonus call, with three flags and an optional page state, record and message, each
 * defaulting to false or null.
 */
package com.zq.zqbao.data.remote.model

data class WalkerBonusResponse(
    val success: Boolean = false,
    val claimed: Boolean = false,
    val duplicate: Boolean = false,
    val pageState: String? = null,
    val record: WalkerRecordData? = null,
    val message: String? = null
)
