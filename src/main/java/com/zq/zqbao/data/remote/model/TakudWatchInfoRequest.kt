/*
 * Describes one ad view as a request payload, where only adSesssionId must be supplied and every
 * other field is optional.
 */
package com.zq.zqbao.data.remote.model

data class TakudWatchInfoRequest(
    val adSesssionId: String,
    val adMoney: Double? = null,
    val adEcpm: Double? = null,
    val flowType: Int? = null,
    val adId: String? = null,
    val adType: String? = null,
    val adPostion: String? = null,
    val adName: String? = null,
    val adnName: String? = null,
    val adCurrency: String? = null,
    val adCountry: String? = null,
    val adIsClick: Int = 0,
    val mediationRit: String? = null,
    val primeRit: String? = null,
    val adSdkType: String = "takud"
)
