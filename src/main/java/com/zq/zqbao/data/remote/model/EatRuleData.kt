/*
 * One rule entry with an id, a key, text content and a sort value.
 */
package com.zq.zqbao.data.remote.model

data class EatRuleData(
    val id: Int = 0,
    val ruleKey: String? = null,
    val content: String? = null,
    val sort: Int = 0
)
