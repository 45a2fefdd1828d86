/*
 * Maps remote IM conversation and message models to per-user cache entities and back, mostly
 * copying fields one to one. On the way in, each message gets a messageKey and its JSON-typed
 * fields are serialized with the caller's Gson. On the way out, those strings are parsed again,
 * and blank or malformed JSON becomes null instead of throwing.
 */
package com.zq.zqbao.data.local.db.entity

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.zq.zqbao.data.remote.model.ImConversationItem
import com.zq.zqbao.data.remote.model.ImMessageItem
import com.zq.zqbao.data.remote.model.SendImMessageRequest

/**
 * Returns null for null, blank or unparsable JSON instead of throwing, so a bad stored string
 * cannot make toModel fail.
 */
private fun parseFallbackRequest(json: String?): SendImMessageRequest? {
    if (json.isNullOrBlank()) return null
    return runCatching {
        Gson().fromJson(json, SendImMessageRequest::class.java)
    }.getOrNull()
}

/**
 * Follows the same null-on-failure rule as parseFallbackRequest, applied to the raw contentJson
 * tree.
 */
private fun parseJsonElement(json: String?): JsonElement? {
    if (json.isNullOrBlank()) return null
    return runCatching {
        JsonParser.parseString(json)
    }.getOrNull()
}

/**
 * Stamps the owning userId onto the copy so cache rows stay separated per user.
 */
fun ImConversationItem.toCacheEntity(userId: Long): ImConversationCacheEntity {
    return ImConversationCacheEntity(
        userId = userId,
        conversationId = conversationId,
        type = type,
        title = title,
        avatar = avatar,
        ownerId = ownerId,
        memberCount = memberCount,
        maxMemberCount = maxMemberCount,
        isOfficial = isOfficial,
        lastMessageId = lastMessageId,
        lastMessageSeq = lastMessageSeq,
        lastMessageType = lastMessageType,
        lastMessageText = lastMessageText,
        lastMessageAt = lastMessageAt,
        status = status,
        joinMode = joinMode,
        notice = notice,
        muteAllUntil = muteAllUntil,
        role = role,
        noDisturb = noDisturb,
        pinnedAt = pinnedAt,
        unreadCount = unreadCount,
        lastReadMessageId = lastReadMessageId,
        requestId = requestId,
        requesterId = requesterId
    )
}

/**
 * The entity keeps no separate id, so both id and conversationId are filled from conversationId,
 * and userId is dropped.
 */
fun ImConversationCacheEntity.toModel(): ImConversationItem {
    return ImConversationItem(
        id = conversationId,
        conversationId = conversationId,
        type = type,
        title = title,
        avatar = avatar,
        ownerId = ownerId,
        memberCount = memberCount,
        maxMemberCount = maxMemberCount,
        isOfficial = isOfficial,
        lastMessageId = lastMessageId,
        lastMessageSeq = lastMessageSeq,
        lastMessageType = lastMessageType,
        lastMessageText = lastMessageText,
        lastMessageAt = lastMessageAt,
        status = status,
        joinMode = joinMode,
        notice = notice,
        muteAllUntil = muteAllUntil,
        role = role,
        noDisturb = noDisturb,
        pinnedAt = pinnedAt,
        unreadCount = unreadCount,
        lastReadMessageId = lastReadMessageId,
        requestId = requestId,
        requesterId = requesterId
    )
}

fun ImMessageItem.toCacheEntity(userId: Long, gson: Gson): ImMessageCacheEntity {
    // Prefers the server id, then the client-generated id, then a key built from the conversation,
    // createdAt and the content hash. For example, messageId 42 gives id:42, while messageId 0
    // with clientMsgId abc gives client:abc. A message keyed before and after it gets a server id
    // therefore ends up under two different keys.
    val messageKey = when {
        messageId > 0 -> "id:$messageId"
        !clientMsgId.isNullOrBlank() -> "client:$clientMsgId"
        else -> {
            // A null createdAt becomes an empty segment between the colons of the local key.
            val safeCreatedAt = createdAt.orEmpty()
            "local:$conversationId:$safeCreatedAt:${content.hashCode()}"
        }
    }
    // contentJson and fallbackRequest are stored as JSON text, and toModel parses them back.
    return ImMessageCacheEntity(
        userId = userId,
        messageKey = messageKey,
        messageId = messageId,
        messageSeq = messageSeq,
        conversationId = conversationId,
        senderId = senderId,
        receiverId = receiverId,
        conversationType = conversationType,
        messageType = messageType,
        content = content,
        contentJson = contentJson?.let { gson.toJson(it) },
        fallbackRequestJson = fallbackRequest?.let { gson.toJson(it) },
        clientMsgId = clientMsgId,
        status = status,
        readCount = readCount,
        deliveredCount = deliveredCount,
        totalReceivers = totalReceivers,
        readByMe = readByMe,
        pinnedBy = pinnedBy,
        pinnedAt = pinnedAt,
        createdAt = createdAt,
        localSendState = localSendState,
        localError = localError
    )
}

/**
 * As in the conversation mapper, id mirrors messageId, and the JSON text columns are parsed back
 * through the null-on-failure helpers.
 */
fun ImMessageCacheEntity.toModel(): ImMessageItem {
    return ImMessageItem(
        id = messageId,
        messageId = messageId,
        messageSeq = messageSeq,
        conversationId = conversationId,
        senderId = senderId,
        receiverId = receiverId,
        conversationType = conversationType,
        messageType = messageType,
        content = content,
        contentJson = parseJsonElement(contentJson),
        fallbackRequest = parseFallbackRequest(fallbackRequestJson),
        clientMsgId = clientMsgId,
        status = status,
        readCount = readCount,
        deliveredCount = deliveredCount,
        totalReceivers = totalReceivers,
        readByMe = readByMe,
        pinnedBy = pinnedBy,
        pinnedAt = pinnedAt,
        createdAt = createdAt,
        localSendState = localSendState,
        localError = localError
    )
}
