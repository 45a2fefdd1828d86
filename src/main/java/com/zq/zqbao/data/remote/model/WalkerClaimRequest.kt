/*
 * Request naming a record by its id, with an optional request id that defaults to null.
 */
package com.zq.zqbao.data.remote.model

data class WalkerClaimRequest(
    val recordId: Long,
    val requestId: String? = null
)
