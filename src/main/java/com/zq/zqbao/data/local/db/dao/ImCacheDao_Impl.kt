/*
 * Implements the Room DAO for the IM conversation and message cache tables, with every call
 * suspending through performSuspending. Reads run read-only without a transaction, and writes run
 * inside one. All calls except the two clear-by-user deletes hand their work to action objects
 * from app.cache.room, built from the call's arguments. Every method except the upserts scopes its
 * rows by userId.
 */
package com.zq.zqbao.`data`.local.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.cache.room.BatchInsertAction
import app.cache.room.CacheEntityInsertAdapter
import app.cache.room.CacheQueryAction
import app.cache.room.CacheRowDeleter
import app.cache.room.DeleteMessageAction
import app.cache.room.MessageCacheAction
import com.zq.zqbao.`data`.local.db.entity.ImConversationCacheEntity
import com.zq.zqbao.`data`.local.db.entity.ImMessageCacheEntity

/**
 * UNCHECKED_CAST covers the casts of performSuspending results to entity lists below.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ImCacheDao_Impl(
  __db: RoomDatabase,
) : ImCacheDao {
  private val __db: RoomDatabase = __db

  /**
   * The same adapter class as messageInsertAdapter, differing only in its constructor argument;
   * internal visibility lets module code reach both adapters through this DAO.
   */
  internal val conversationInsertAdapter: CacheEntityInsertAdapter = CacheEntityInsertAdapter(0)

  internal val messageInsertAdapter: CacheEntityInsertAdapter = CacheEntityInsertAdapter(1)

  /**
   * Read-only with no transaction; the untyped result is cast to the list type.
   */
  public override suspend fun listConversations(userId: Long, limit: Int): List<ImConversationCacheEntity> =
      performSuspending(__db, true, false, CacheQueryAction(limit, 0, userId)) as List<ImConversationCacheEntity>

  /**
   * Passes this DAO to the action, and the transaction makes the whole batch commit or roll back
   * together.
   */
  public override suspend fun upsertConversations(items: List<ImConversationCacheEntity>): Unit =
      performSuspending(__db, false, true, BatchInsertAction(this, items, 1))

  /**
   * CacheRowDeleter serves three methods here, which differ only in the last argument: 2 here, 0
   * in clearConversationMessages and 1 in deleteMessage.
   */
  public override suspend fun deleteConversation(userId: Long, conversationId: Long): Unit =
      performSuspending(__db, false, true, CacheRowDeleter(userId, conversationId, 2))

  /**
   * Removes every conversation row of the user in one statement.
   */
  public override suspend fun clearConversations(userId: Long): Unit =
      performSuspending(__db, false, true) { _connection -> deleteAll(_connection.prepare("DELETE FROM im_conversation_cache WHERE userId = ?"), userId) }

  public override suspend fun listMessages(userId: Long, conversationId: Long, limit: Int): List<ImMessageCacheEntity> =
      performSuspending(__db, true, false, MessageCacheAction(userId, conversationId, limit, 0)) as List<ImMessageCacheEntity>

  /**
   * The same CacheQueryAction as listConversations, told apart by the second argument, 1 instead
   * of 0.
   */
  public override suspend fun listPendingMessages(userId: Long, limit: Int): List<ImMessageCacheEntity> =
      performSuspending(__db, true, false, CacheQueryAction(limit, 1, userId)) as List<ImMessageCacheEntity>

  public override suspend fun upsertMessages(items: List<ImMessageCacheEntity>): Unit =
      performSuspending(__db, false, true, BatchInsertAction(this, items, 0))

  public override suspend fun clearConversationMessages(userId: Long, conversationId: Long): Unit =
      performSuspending(__db, false, true, CacheRowDeleter(userId, conversationId, 0))

  /**
   * A block body, so performSuspending's result is discarded; MessageCacheAction is also behind
   * listMessages, with last argument 1 here instead of 0.
   */
  public override suspend fun pruneConversationMessages(userId: Long, conversationId: Long, keepCount: Int) {
    performSuspending(__db, false, true, MessageCacheAction(userId, conversationId, keepCount, 1))
  }

  public override suspend fun clearMessages(userId: Long): Unit =
      performSuspending(__db, false, true) { _connection -> deleteAll(_connection.prepare("DELETE FROM im_message_cache WHERE userId = ?"), userId) }

  public override suspend fun deleteMessage(userId: Long, messageId: Long): Unit =
      performSuspending(__db, false, true, CacheRowDeleter(userId, messageId, 1))

  public override suspend fun deleteMessageByKey(userId: Long, messageKey: String): Unit =
      performSuspending(__db, false, true, DeleteMessageAction(userId, messageKey))

  /**
   * Binds userId to the single placeholder, at one-based index 1, and steps once; finally closes
   * the statement even when bind or step throws.
   */
  private fun deleteAll(_stmt: SQLiteStatement, userId: Long) {
    try {
      _stmt.bindLong(1, userId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
