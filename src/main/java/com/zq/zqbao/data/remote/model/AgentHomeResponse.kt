/*
 * Holds the agent home payload as Gson reads it: level and profile fields, invite and parent
 * links, wallet and today's figures, and nested lists of entries, privilege rows and share info.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key absent from the JSON keeps its default; parentId and
 * parentUid also accept alternate keys, so {"parent_id":"42"} gives parentId "42", while
 * serializing writes only the primary names.
 */
data class AgentHomeResponse(
    @SerializedName("currentLevelName")
    val currentLevelName: String = "",
    @SerializedName("currentLevelBadge")
    val currentLevelBadge: String = "",
    @SerializedName("nickname")
    val nickname: String = "",
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("maskedPhone")
    val maskedPhone: String = "",
    @SerializedName("userUid")
    val userUid: String = "",
    @SerializedName("inviteCode")
    val inviteCode: String = "",
    @SerializedName(value = "parentId", alternate = ["parentid", "parent_id", "parentUserId", "pid"])
    val parentId: String = "",
    @SerializedName(value = "parentUid", alternate = ["parentuid", "parent_uid"])
    val parentUid: String = "",
    @SerializedName("walletBalance")
    val walletBalance: Double = 0.0,
    @SerializedName("estimatedIncomeToday")
    val estimatedIncomeToday: Double = 0.0,
    @SerializedName("inviteTodayCount")
    val inviteTodayCount: Int = 0,
    @SerializedName("quickEntries")
    val quickEntries: List<AgentSummaryEntry> = emptyList(),
    @SerializedName("privilegeRows")
    val privilegeRows: List<AgentPrivilegeItem> = emptyList(),
    @SerializedName("shareInfo")
    val shareInfo: AgentShareInfo = AgentShareInfo()
)
