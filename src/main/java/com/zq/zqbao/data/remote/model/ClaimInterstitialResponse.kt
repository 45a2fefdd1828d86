/*
 * Claim result whose constructor defaults are false, 0.0 and an empty message.
 */
package com.zq.zqbao.data.remote.model

data class ClaimInterstitialResponse(
    val success: Boolean = false,
    val coinAmount: Double = 0.0,
    val message: String = ""
)
