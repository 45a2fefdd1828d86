/*
 * Holds the record id to claim, which is required, and an optional request id.
 */
package com.zq.zqbao.data.remote.model

data class SleepClaimRequest(
    val recordId: Long,
    val requestId: String? = null
)
