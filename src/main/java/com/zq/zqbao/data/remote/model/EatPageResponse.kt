/*
 * Carries a page's state: date, reset time, an all-claimed flag with its text, rules, button texts
 * and slots.
 */
package com.zq.zqbao.data.remote.model

data class EatPageResponse(
    val date: String? = null,
    val resetAt: String? = null,
    val allClaimed: Boolean = false,
    val allClaimedText: String? = null,
    val ruleConfirmText: String? = null,
    val rules: List<EatRuleData>? = null,
    val texts: EatPageTextData? = null,
    val slots: List<EatSlotData>? = null
)
