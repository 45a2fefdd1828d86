/*
 * Holds one rule: a numeric id, a key and its content, both texts nullable.
 */
package com.zq.zqbao.data.remote.model

data class WalkerRuleData(
  val id: Int = 0,
  val ruleKey: String? = null,
  val content: String? = null
)
