/*
 * Gson maps a comment task's configuration from JSON: its title, its rule lines and the available
 * markets, with one market code preselected.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the JSON keep these defaults, so taskKey falls back to "comment".
 */
data class CommentTaskConfigResponse(
    @SerializedName("taskKey") val taskKey: String = "comment",
    @SerializedName("title") val title: String = "",
    @SerializedName("ruleTitle") val ruleTitle: String = "活动规则",
    @SerializedName("rules") val rules: List<String> = emptyList(),
    @SerializedName("markets") val markets: List<CommentMarketConfig> = emptyList(),
    @SerializedName("defaultMarketCode") val defaultMarketCode: String = ""
)
