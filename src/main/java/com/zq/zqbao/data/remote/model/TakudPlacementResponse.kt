package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 广告配置服务器响应模型
 */
data class TakudPlacementResponse(
    val placements: List<TakudPlacementConfig>? = null,  // 广告列表
    val flowType: Int = 0,                     // 流量类型
    val coinTypeKey: String? = null,           // 金币统计key
    val adPosition: String? = null,           // 广告位参数
    val riskControl: TakudRiskControl? = null, // 风控规则
    val autoLoadAdv: String = "0",            // 自动加载广告开关
    val splashOpen: String = "1",             // 开屏开关
    val showInterstitial: Boolean = false,    // 是否开启插屏广告
    val interstitialInterval: Int = 50,       // 插屏广告显示间隔
    val closeButtonDelay: Int = 0,             // 关闭按钮延迟显示时间
    @SerializedName(value = "adlogstatus", alternate = ["adLogStatus", "ad_log_status"])
    val adlogstatus: String = "1"  // 信息上报开关
)
