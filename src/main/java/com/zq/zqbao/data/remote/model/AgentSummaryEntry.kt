/*
 * One title and value pair from JSON, with the value kept as a string.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class AgentSummaryEntry(
    @SerializedName("title") val title: String = "",
    @SerializedName("value") val value: String = ""
)
