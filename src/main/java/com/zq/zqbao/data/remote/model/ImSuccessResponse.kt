/*
 * Gson maps the JSON body of an IM operation onto one flat result: a success flag, an optional
 * status, and whichever ids, mute times, member, conversation or message the body carries.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys stay false or null, and each object needs a null
 * check before use.
 */
data class ImSuccessResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("alreadyFriend") val alreadyFriend: Boolean = false,
    @SerializedName("alreadyInGroup") val alreadyInGroup: Boolean = false,
    @SerializedName("requestId") val requestId: Long? = null,
    @SerializedName("lastReadMessageId") val lastReadMessageId: Long? = null,
    @SerializedName("muteUntil") val muteUntil: String? = null,
    @SerializedName("muteAllUntil") val muteAllUntil: String? = null,
    @SerializedName("setting") val setting: ImMemberItem? = null,
    @SerializedName("member") val member: ImMemberItem? = null,
    @SerializedName("owner") val owner: ImMemberItem? = null,
    @SerializedName("previousOwner") val previousOwner: ImMemberItem? = null,
    @SerializedName("ownerId") val ownerId: Long? = null,
    @SerializedName("conversation") val conversation: ImConversationItem? = null,
    @SerializedName("message") val message: ImMessageItem? = null
)
