/*
 * Gson request body for creating a group: a required title plus optional settings and starting
 * member IDs.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Only title must be given; memberIds defaults to an empty list, so a group can be requested with
 * no starting members.
 */
data class CreateGroupRequest(
    @SerializedName("title")
    val title: String,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("notice")
    val notice: String? = null,
    @SerializedName("joinMode")
    val joinMode: Int? = null,
    @SerializedName("maxMemberCount")
    val maxMemberCount: Int? = null,
    @SerializedName("memberIds")
    val memberIds: List<Long> = emptyList()
)
