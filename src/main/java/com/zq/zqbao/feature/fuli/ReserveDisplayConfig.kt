package com.zq.zqbao.feature.fuli

/**
 * The reserve page's texts and which parts show, worked out from the page, the task and the status.
 */
data class ReserveDisplayConfig(
    val rewardCoinAmount: Int,
    val ruleList: List<String>,
    val buttonText: String,
    val popupTitle: String,
    val popupContent: String,
    val showOutcomeButton: Boolean,
    val showRuleList: Boolean,
    val animateRuleNumber: Boolean,
    val animateDialogTitle: Boolean
)
