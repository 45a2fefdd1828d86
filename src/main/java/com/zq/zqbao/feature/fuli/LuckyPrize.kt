package com.zq.zqbao.feature.fuli

/**
 * 幸运转盘奖品数据类
 *
 * @param slotIndex 转盘位置索引
 * @param name 奖品名称
 * @param rewardType 奖励类型
 * @param localIconRes 本地图标资源 ID，可为 null
 */
data class LuckyPrize(
    val slotIndex: Int,
    val name: String,
    val rewardType: Int,
    val localIconRes: Int?,
)
