package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Takud 广告竞价日志上报请求
 */
data class TakudBiddingLogRequest(
    val adSesssionId: String? = null,
    val reqType: Int = 0,
    /** 以 req_type 键名再次上报请求类型，默认与 reqType 相同 */
    @SerializedName("req_type")
    val reqTypeSnake: Int = reqType,
    val adId: String? = null,
    val adType: String? = null,
    val adPostion: String? = null,
    val adName: String? = null,
    val adInfo: String? = null,
    val adTime: String? = null,
    val abtestId: String? = null,
    val adsourceId: String? = null,
    val adsourceIndex: String? = null,
    val adsourceIsheaderbidding: String? = null,
    val adsourcePrice: String? = null,
    val country: String? = null,
    val currency: String? = null,
    val dismissType: String? = null,
    val ecpmLevel: String? = null,
    val extInfoCreativeId: String? = null,
    val extInfoIsDeeplink: String? = null,
    val extInfoOfferId: String? = null,
    val networkFirmId: String? = null,
    val networkName: String? = null,
    val networkPlacementId: String? = null,
    val networkType: String? = null,
    val placementRewardName: String? = null,
    val placementRewardNumber: String? = null,
    val placementType: String? = null,
    val precision: String? = null,
    val publisherRevenue: String? = null,
    val reqId: String? = null,
    val requestId: String? = null,
    val rmbToUsdRate: String? = null,
    val segmentId: String? = null,
    val tpBidId: String? = null,
    val usdToRmbRate: String? = null,
    val sId: String? = null,
    val aId: String? = null,
    val adSdkType: String = "takud"
)
