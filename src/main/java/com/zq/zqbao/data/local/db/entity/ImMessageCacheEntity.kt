/*
 * Room table row for one message per user and messageKey, carrying content, read and delivery
 * counts, pin data and local send state.
 */
package com.zq.zqbao.data.local.db.entity

import androidx.room.Entity
import androidx.room.Index

/**
 * A messageKey can repeat across users but only once per userId; both indices lead with userId and
 * conversationId, then messageId or createdAt, for per-conversation lookups and ordering.
 */
@Entity(
    tableName = "im_message_cache",
    primaryKeys = ["userId", "messageKey"],
    indices = [
        Index(value = ["userId", "conversationId", "messageId"]),
        Index(value = ["userId", "conversationId", "createdAt"])
    ]
)
/**
 * updatedAt defaults to the clock time when the object is built, so copy() keeps the old value
 * unless it is set.
 */
data class ImMessageCacheEntity(
    val userId: Long,
    val messageKey: String,
    val messageId: Long = 0L,
    val messageSeq: Long = 0L,
    val conversationId: Long = 0L,
    val senderId: Long = 0L,
    val receiverId: Long? = null,
    val conversationType: Int = 1,
    val messageType: String = "text",
    val content: String = "",
    val contentJson: String? = null,
    val fallbackRequestJson: String? = null,
    val clientMsgId: String = "",
    val status: Int = 1,
    val readCount: Int = 0,
    val deliveredCount: Int = 0,
    val totalReceivers: Int = 0,
    val readByMe: Boolean = false,
    val pinnedBy: Long? = null,
    val pinnedAt: String? = null,
    val createdAt: String? = null,
    val localSendState: String = "sent",
    val localError: String? = null,
    val updatedAt: Long = System.currentTimeMillis()
)
