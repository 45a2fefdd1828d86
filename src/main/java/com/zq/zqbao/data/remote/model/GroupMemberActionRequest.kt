/*
 * Targets one group member; mute minutes and reason are optional, null unless given.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class GroupMemberActionRequest(
    @SerializedName("targetUserId") val targetUserId: Long,
    @SerializedName("muteMinutes") val muteMinutes: Int? = null,
    @SerializedName("reason") val reason: String? = null
)
