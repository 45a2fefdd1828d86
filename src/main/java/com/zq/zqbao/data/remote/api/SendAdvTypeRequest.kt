/*
 * Ad-type report payload: flowType is required, advEcpm defaults to 0.0, others null.
 */
package com.zq.zqbao.data.remote.api

data class SendAdvTypeRequest(
    val flowType: Int,
    val advEcpm: Double = 0.0,
    val adType: String? = null,
    val adPosition: String? = null
)
