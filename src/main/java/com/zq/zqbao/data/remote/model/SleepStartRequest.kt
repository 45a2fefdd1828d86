/*
 * Holds one nullable requestId, which defaults to null when omitted.
 */
package com.zq.zqbao.data.remote.model

data class SleepStartRequest(
    val requestId: String? = null
)
