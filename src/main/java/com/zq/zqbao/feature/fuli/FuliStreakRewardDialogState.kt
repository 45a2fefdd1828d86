package com.zq.zqbao.feature.fuli

/**
 * 连续奖励弹窗的展示状态。
 *
 * @property adSessionId 广告会话 ID。
 * @property flowType 流程类型。
 * @property streakTarget 连续目标天数。
 * @property coinAmount 金币数额。
 * @property cashAmount 现金数额。
 * @property rightTitle 右侧标题。
 * @property source 来源。
 * @property rewardOverlayShown 奖励浮层是否已展示。
 * @property titleOverride 覆盖用标题，默认为空。
 */
data class FuliStreakRewardDialogState(
    val adSessionId: String,
    val flowType: Int,
    val streakTarget: Int,
    val coinAmount: Double,
    val cashAmount: Double,
    val rightTitle: String,
    val source: String,
    val rewardOverlayShown: Boolean,
    val titleOverride: String = ""
)
