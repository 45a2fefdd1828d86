package com.zq.zqbao.data.remote.api

/**
 * 广告观看信息请求
 */
data class AdWatchInfoRequest(
    val adSesssionId: String,
    val adMoney: Double? = null,
    val adEcpm: Double? = null,
    val flowType: Int? = null,
    val adId: String? = null,
    val adType: String? = null,
    val adPostion: String? = null,
    val rewardPairId: String? = null,
    val rewardTaskKey: String? = null,
    val adName: String? = null,
    val adnName: String? = null,
    val adCurrency: String? = null,
    val adCountry: String? = null,
    val adIsClick: Int = 0,
    val mediationRit: String? = null,
    val primeRit: String? = null,
    val transId: String? = null
)
