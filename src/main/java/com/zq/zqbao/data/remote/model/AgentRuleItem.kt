/*
 * One rule's position and text, filled by Gson from the JSON keys shown.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class AgentRuleItem(
    @SerializedName("index") val index: Int = 0,
    @SerializedName("content") val content: String = ""
)
