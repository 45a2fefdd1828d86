/*
 * Models one conversation-list entry parsed from JSON by Gson, with a default for every field so
 * absent keys still yield a usable object. Derived properties turn the raw integer codes into
 * booleans and a display title.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields after the object exists, so the constructor default for conversationId cannot
 * see the parsed id; the annotated factory supplies that fallback during parsing instead.
 */
@JsonAdapter(ImConversationItem.ConversationIdFallback::class)
data class ImConversationItem(
    @SerializedName("id") val id: Long = 0L,
    /** 会话 ID；缺省时取 id */
    @SerializedName("conversationId") val conversationId: Long = id,
    @SerializedName("type") val type: Int = 1,
    @SerializedName("title") val title: String = "",
    @SerializedName("avatar") val avatar: String = "",
    @SerializedName("ownerId") val ownerId: Long? = null,
    @SerializedName("memberCount") val memberCount: Int = 0,
    @SerializedName("maxMemberCount") val maxMemberCount: Int = 200,
    @SerializedName("isOfficial") val isOfficial: Int = 0,
    @SerializedName("isAdGroup") val isAdGroup: Int = 0,
    @SerializedName("hideInMessageList") val hideInMessageList: Int = 0,
    @SerializedName("autoJoinOnEnter") val autoJoinOnEnter: Int = 0,
    @SerializedName("autoLeaveOnExit") val autoLeaveOnExit: Int = 0,
    @SerializedName("silentMemberEvent") val silentMemberEvent: Int = 0,
    @SerializedName("lastMessageId") val lastMessageId: Long? = null,
    @SerializedName("lastMessageSeq") val lastMessageSeq: Long = 0L,
    @SerializedName("lastMessageType") val lastMessageType: String = "",
    @SerializedName("lastMessageText") val lastMessageText: String = "",
    @SerializedName("lastMessageAt") val lastMessageAt: String? = null,
    @SerializedName("status") val status: Int = 1,
    @SerializedName("joinMode") val joinMode: Int = 1,
    @SerializedName("notice") val notice: String = "",
    @SerializedName("muteAllUntil") val muteAllUntil: String? = null,
    @SerializedName("role") val role: Int = 10,
    @SerializedName("noDisturb") val noDisturb: Int = 0,
    @SerializedName("pinnedAt") val pinnedAt: String? = null,
    @SerializedName("unreadCount") val unreadCount: Int = 0,
    @SerializedName("lastReadMessageId") val lastReadMessageId: Long = 0L,
    @SerializedName("requestId") val requestId: Long? = null,
    @SerializedName("requesterId") val requesterId: Long? = null,
) {
    // Only type 2 counts as a group; every other type, including 90, is treated as a non-group
    // below.
    val isGroup: Boolean get() = type == 2

    /** 好友申请条目：type 为 90 或会话 ID 为负 */
    val isFriendRequestEntry: Boolean get() = type == 90 || conversationId < 0L
    // The flag counts only when the value is exactly 1, so 0, 2 or any other value reads as false.
    val official: Boolean get() = isOfficial == 1
    val adGroup: Boolean get() = isAdGroup == 1

    // A title that is empty or only whitespace falls back by type; for example "  " with type 2
    // gives "群聊", and with type 1 or 90 gives "单聊".
    fun getDisplayTitle(): String = title.ifBlank {
        if (isGroup) "群聊" else "单聊"
    }

    /** 解析时若 JSON 无 conversationId，则取 id */
    private class ConversationIdFallback : IdDefaultAdapterFactory("conversationId")
}
