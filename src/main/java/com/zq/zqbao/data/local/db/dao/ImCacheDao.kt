/*
 * Room queries for a per-user cache of IM conversations and messages, and every read and delete is
 * scoped by userId. Conversations are listed pinned first, and messages are listed as the newest
 * window returned in display order. Pruning trims only settled messages, and pending sends are
 * found by their stored fallback request so they can be retried.
 */
package com.zq.zqbao.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zq.zqbao.data.local.db.entity.ImConversationCacheEntity
import com.zq.zqbao.data.local.db.entity.ImMessageCacheEntity

@Dao
interface ImCacheDao {

    /**
     * Rows with a non-empty pinnedAt come first, ordered by pinnedAt as text descending, and then
     * every row is ordered by lastMessageAt and conversationId descending.
     */
    @Query("""
        SELECT * FROM im_conversation_cache
        WHERE userId = :userId
        ORDER BY
            CASE WHEN pinnedAt IS NULL OR pinnedAt = '' THEN 1 ELSE 0 END ASC,
            pinnedAt DESC,
            lastMessageAt DESC,
            conversationId DESC
        LIMIT :limit
        """)
    suspend fun listConversations(userId: Long, limit: Int): List<ImConversationCacheEntity>

    /**
     * Inserts each entity and replaces any existing row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertConversations(items: List<ImConversationCacheEntity>)

    @Query("DELETE FROM im_conversation_cache WHERE userId = :userId AND conversationId = :conversationId")
    suspend fun deleteConversation(userId: Long, conversationId: Long)

    @Query("DELETE FROM im_conversation_cache WHERE userId = :userId")
    suspend fun clearConversations(userId: Long)

    /**
     * The inner query takes the newest limit rows, treating negative messageId rows as newest, and
     * the outer query flips them into display order. With ids 5, 6, 7 and -1 and a limit of 3, the
     * inner pick is -1, 7, 6 and the result is 6, 7, -1.
     */
    @Query("""
        SELECT * FROM (
            SELECT * FROM im_message_cache
            WHERE userId = :userId AND conversationId = :conversationId
            ORDER BY
                CASE WHEN messageId < 0 THEN 1 ELSE 0 END DESC,
                messageId DESC,
                updatedAt DESC
            LIMIT :limit
        )
        ORDER BY
            CASE WHEN messageId < 0 THEN 1 ELSE 0 END ASC,
            messageId ASC,
            createdAt ASC
        LIMIT :limit
        """)
    suspend fun listMessages(userId: Long, conversationId: Long, limit: Int): List<ImMessageCacheEntity>

    /**
     * Returns the oldest-updated rows first, and only 'sending' rows that still hold a non-blank
     * fallback request, so each resend has a request to replay.
     */
    @Query("""
        SELECT * FROM im_message_cache
        WHERE userId = :userId
            AND localSendState = 'sending'
            AND fallbackRequestJson IS NOT NULL
            AND fallbackRequestJson != ''
        ORDER BY updatedAt ASC
        LIMIT :limit
        """)
    suspend fun listPendingMessages(userId: Long, limit: Int): List<ImMessageCacheEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertMessages(items: List<ImMessageCacheEntity>)

    @Query("DELETE FROM im_message_cache WHERE userId = :userId AND conversationId = :conversationId")
    suspend fun clearConversationMessages(userId: Long, conversationId: Long)

    /**
     * Uses the same newest-first order as listMessages to keep keepCount settled rows. Rows in
     * 'sending' or 'failed' are never deleted and do not count toward keepCount.
     */
    @Query("""
        DELETE FROM im_message_cache
        WHERE userId = :userId
            AND conversationId = :conversationId
            AND localSendState NOT IN ('sending', 'failed')
            AND messageKey NOT IN (
                SELECT messageKey FROM im_message_cache
                WHERE userId = :userId AND conversationId = :conversationId
                    AND localSendState NOT IN ('sending', 'failed')
                ORDER BY
                    CASE WHEN messageId < 0 THEN 1 ELSE 0 END DESC,
                    messageId DESC,
                    updatedAt DESC
                LIMIT :keepCount
            )
        """)
    suspend fun pruneConversationMessages(userId: Long, conversationId: Long, keepCount: Int)

    @Query("DELETE FROM im_message_cache WHERE userId = :userId")
    suspend fun clearMessages(userId: Long)

    @Query("DELETE FROM im_message_cache WHERE userId = :userId AND messageId = :messageId")
    suspend fun deleteMessage(userId: Long, messageId: Long)

    @Query("DELETE FROM im_message_cache WHERE userId = :userId AND messageKey = :messageKey")
    suspend fun deleteMessageByKey(userId: Long, messageKey: String)
}
