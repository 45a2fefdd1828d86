/*
 * Gson model of an agent explanation: title, content and confirm-button label, each empty by
 * default.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class AgentExplainResponse(
    @SerializedName("title") val title: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("confirmLabel") val confirmLabel: String = "",
)
