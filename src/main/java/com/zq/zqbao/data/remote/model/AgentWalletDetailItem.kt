/*
 * Models one agent wallet record as Gson reads it from JSON, with each property bound to the key
 * named in its SerializedName. Keys missing from a record keep their defaults, so one shape can
 * hold records that fill different subsets of fields.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can call
 * before filling fields. Absent keys therefore keep these values: recordKind stays "commission"
 * and amount stays 0.0. Only wechatConfirmQuery and actionType are nullable, so only they can tell
 * an absent value from an empty string.
 */
data class AgentWalletDetailItem(
    @SerializedName("id") val id: String = "",
    @SerializedName("recordKind") val recordKind: String = "commission",
    @SerializedName("userId") val userId: String = "",
    @SerializedName("remark") val remark: String = "",
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("direction") val direction: String = "",
    @SerializedName("points") val points: Int = 0,
    @SerializedName("createTime") val createTime: String = "",
    @SerializedName("agentId") val agentId: String = "",
    @SerializedName("pid") val pid: String = "",
    @SerializedName("time") val time: String = "",
    @SerializedName("createdAt") val createdAt: String = "",
    @SerializedName("assetType") val assetType: String = "",
    @SerializedName("assetName") val assetName: String = "",
    @SerializedName("unit") val unit: String = "",
    @SerializedName("sourceUserId") val sourceUserId: Long = 0L,
    @SerializedName("sourceUid") val sourceUid: String = "",
    @SerializedName("source") val source: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("sourceModule") val sourceModule: String = "",
    @SerializedName("commissionType") val commissionType: String = "",
    @SerializedName("processStatus") val processStatus: Int = 0,
    @SerializedName("wechatConfirmQuery") val wechatConfirmQuery: String? = null,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("actionType") val actionType: String? = null,
)
