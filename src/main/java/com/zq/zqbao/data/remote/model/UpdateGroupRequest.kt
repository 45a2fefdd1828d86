/*
 * Request body for changing a group's settings; every field is nullable and defaults to null, so
 * callers can set any subset by name.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class UpdateGroupRequest(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("notice")
    val notice: String? = null,
    @SerializedName("joinMode")
    val joinMode: Int? = null,
    @SerializedName("maxMemberCount")
    val maxMemberCount: Int? = null
)
