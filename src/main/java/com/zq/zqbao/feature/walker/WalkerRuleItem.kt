/*
 * Wraps a single text string as an immutable data value.
 */
package com.zq.zqbao.feature.walker

data class WalkerRuleItem(val text: String)
