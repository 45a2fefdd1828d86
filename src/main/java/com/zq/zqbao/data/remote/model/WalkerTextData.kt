package com.zq.zqbao.data.remote.model

/**
 * 走路赚钱文案数据
 */
data class WalkerTextData(
    val notExchangeableText: String? = null,
    val notExchangeableHintText: String? = null,
    val exchangeButtonText: String? = null,
    val exchangeHintText: String? = null,
    val exchangedText: String? = null,
    val exchangedHintText: String? = null,
    val rewardPopupTitle: String? = null,
    val rewardVideoButtonText: String? = null,
    val rewardGiveUpText: String? = null,
    val ruleConfirmText: String? = null,
    val adFailText: String? = null
)
