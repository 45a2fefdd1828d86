package com.zq.zqbao.data.remote.model

/**
 * 睡眠页面文案配置数据
 */
data class SleepTextData(
    /** 未开始/默认状态主文案 */
    val notStartedText: String? = null,
    /** 未开始/默认状态按钮文案（开始睡觉） */
    val startButtonText: String? = null,

    /** 睡眠中主文案 */
    val sleepingText: String? = null,
    /** 睡眠中按钮文案（醒来） */
    val wakeButtonText: String? = null,
    /** 次日可开始主文案 */
    val tomorrowText: String? = null,

    /** 奖励弹窗标题 */
    val rewardPopupTitle: String? = null,
    /** 奖励弹窗中视频按钮文案 */
    val rewardVideoButtonText: String? = null,
    /** 放弃奖励文案 */
    val rewardGiveUpText: String? = null,

    /** 规则弹窗中确认按钮文案 */
    val ruleConfirmText: String? = null,
    /** 广告失败提示文案 */
    val adFailText: String? = null
)
