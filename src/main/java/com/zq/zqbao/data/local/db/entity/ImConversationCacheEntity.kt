/*
 * Defines the Room table that caches each user's conversation list, keyed by user and
 * conversation, with indices for listing one user's rows by pin and last-message time or by update
 * time.
 */
package com.zq.zqbao.data.local.db.entity

import androidx.room.Entity
import androidx.room.Index

/**
 * 聊天列表缓存。
 *
 * 这张表按用户保存会话快照，例如最后一条消息、头像、未读数。
 */
@Entity(
    tableName = "im_conversation_cache",
    primaryKeys = ["userId", "conversationId"],
    indices = [
        Index(value = ["userId", "pinnedAt", "lastMessageAt"]),
        Index(value = ["userId", "updatedAt"])
    ]
)
/**
 * Each row is unique per userId and conversationId pair; updatedAt defaults to the
 * epoch-millisecond time when the object is built, so copy() keeps the old value unless it is
 * passed in.
 */
data class ImConversationCacheEntity(
    val userId: Long,
    val conversationId: Long,
    val type: Int = 1,
    val title: String = "",
    val avatar: String = "",
    val ownerId: Long? = null,
    val memberCount: Int = 0,
    val maxMemberCount: Int = 200,
    val isOfficial: Int = 0,
    val lastMessageId: Long? = null,
    val lastMessageSeq: Long = 0,
    val lastMessageType: String = "",
    val lastMessageText: String = "",
    val lastMessageAt: String? = null,
    val status: Int = 1,
    val joinMode: Int = 1,
    val notice: String = "",
    val muteAllUntil: String? = null,
    val role: Int = 10,
    val noDisturb: Int = 0,
    val pinnedAt: String? = null,
    val unreadCount: Int = 0,
    val lastReadMessageId: Long = 0,
    val requestId: Long? = null,
    val requesterId: Long? = null,
    val updatedAt: Long = System.currentTimeMillis()
)
