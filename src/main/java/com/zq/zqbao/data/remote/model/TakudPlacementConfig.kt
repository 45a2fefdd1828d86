package com.zq.zqbao.data.remote.model

/**
 * 单个广告位配置
 */
data class TakudPlacementConfig(
    val adFormat: String? = null,          // 广告格式
    val placementId: String? = null,       // 广告位ID
    val channelId: String? = null,         // 渠道ID
    val maxDayPrice: Double = 0.0,         // 单日收益
    val maxDayShow: Int = 0,               // 单日展示量
    val weight: Int = 1,                   // 流量权重
    val sort: Int = 0,                     // 广告位顺序
    val group: String? = null,             // 广告组ID
    val status: Int = 1,                   // 状态
    val description: String? = null,
    val networkFirmIds: String? = null,    // 渠道优先级链
    val appVersion: String? = null,        // 版本要求
    val config: String? = null,            // 扩展数据
    val doudi: String? = null,             // 兜底开关
    val citys: String? = null,             // 开放城市
    val forbidNetwork: String? = null,     // 屏蔽渠道ID
    val ecpmFloor: Int = 0,                // 楼层ecpm
    val ecpmCeil: Int = 0                  // 天花板ecpm
)
