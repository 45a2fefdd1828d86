/*
 * Bundles a title, an ordered list of AgentRuleItem entries and a confirm label parsed from one
 * JSON object.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class AgentRuleResponse(
    @SerializedName("title") val title: String = "",
    @SerializedName("rules") val rules: List<AgentRuleItem> = emptyList(),
    @SerializedName("confirmText") val confirmText: String = ""
)
