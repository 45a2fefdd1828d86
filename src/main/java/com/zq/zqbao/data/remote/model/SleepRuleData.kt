/*
 * One rule entry: numeric id, ruleKey and content text, all optional.
 */
package com.zq.zqbao.data.remote.model

data class SleepRuleData(
    val id: Int = 0,
    val ruleKey: String? = null,
    val content: String? = null,
)
