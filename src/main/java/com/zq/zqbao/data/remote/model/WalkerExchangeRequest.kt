/*
 * Request carrying an optional step count and an optional request id, both null unless supplied.
 */
package com.zq.zqbao.data.remote.model

data class WalkerExchangeRequest(
    val steps: Long? = null,
    val requestId: String? = null
)
