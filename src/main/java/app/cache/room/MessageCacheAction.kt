/*
 * Holds the read and trim queries for one conversation's message cache, and both rank messages the
 * same way. A negative messageId ranks first, then larger ids, then newer updatedAt. The
 * constructor fixes the user, the conversation, the limit and the variant. invoke either returns a
 * List<ImMessageCacheEntity> or deletes rows and returns Unit, so callers cast the result by
 * variant, and the statement is always closed in a finally block.
 */
package app.cache.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.zq.zqbao.data.local.db.entity.ImMessageCacheEntity

/**
 * Variant 0 loads the newest messages of a conversation in display order; any other
 * variant trims the conversation's cache to that many messages, keeping the ones
 * that are still sending or have failed.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
internal class MessageCacheAction : (SQLiteConnection) -> Any? {
  /**
   * Bound together with userId in every query, so reads and deletes never touch another
   * conversation or another user's copy of it.
   */
  private val conversationId: Long

  /**
   * For the read, this caps the rows returned. For the trim, it is how many settled messages
   * survive: 0 deletes every settled row, and a negative value means no limit in SQLite, so
   * nothing is deleted.
   */
  private val limit: Int

  private val userId: Long

  /**
   * Only 0 selects the read; every other value runs the trim.
   */
  private val variant: Int
  constructor(userId: Long, conversationId: Long, limit: Int, variant: Int) {
    this.userId = userId
    this.conversationId = conversationId
    this.limit = limit
    this.variant = variant
  }

  /**
   * Variant 0 returns the mapped list; any other variant returns Unit and gives no count of
   * deleted rows.
   */
  override fun invoke(_connection: SQLiteConnection): Any? {
    when (variant) {
      0 -> {
          // The inner query picks the rows: negative ids first (-1 before -2), then the largest
          // positive ids. The outer query reorders them for display: non-negative ids ascending,
          // then negative ids ascending, with createdAt as the tie-breaker. Example: ids 10, 11,
          // 12, -1, -2 with limit 3 picks -1, -2, 12 and returns 12, -2, -1.
          val _stmt: SQLiteStatement = _connection.prepare("""
                |
                |        SELECT * FROM (
                |            SELECT * FROM im_message_cache
                |            WHERE userId = ? AND conversationId = ?
                |            ORDER BY
                |                CASE WHEN messageId < 0 THEN 1 ELSE 0 END DESC,
                |                messageId DESC,
                |                updatedAt DESC
                |            LIMIT ?
                |        )
                |        ORDER BY
                |            CASE WHEN messageId < 0 THEN 1 ELSE 0 END ASC,
                |            messageId ASC,
                |            createdAt ASC
                |        LIMIT ?
                |        
                """.trimMargin())
          try {
              // Four placeholders: user id, conversation id, then the same limit for both LIMIT
              // clauses. The inner query yields at most that many rows, so the outer LIMIT never
              // removes more.
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, userId)
              _argIndex = 2
              _stmt.bindLong(_argIndex, conversationId)
              _argIndex = 3
              _stmt.bindLong(_argIndex, limit.toLong())
              _argIndex = 4
              _stmt.bindLong(_argIndex, limit.toLong())
              val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
              val _columnIndexOfMessageKey: Int = getColumnIndexOrThrow(_stmt, "messageKey")
              val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
              val _columnIndexOfMessageSeq: Int = getColumnIndexOrThrow(_stmt, "messageSeq")
              val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
              val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
              val _columnIndexOfReceiverId: Int = getColumnIndexOrThrow(_stmt, "receiverId")
              val _columnIndexOfConversationType: Int = getColumnIndexOrThrow(_stmt, "conversationType")
              val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(_stmt, "messageType")
              val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
              val _columnIndexOfContentJson: Int = getColumnIndexOrThrow(_stmt, "contentJson")
              val _columnIndexOfFallbackRequestJson: Int = getColumnIndexOrThrow(_stmt, "fallbackRequestJson")
              val _columnIndexOfClientMsgId: Int = getColumnIndexOrThrow(_stmt, "clientMsgId")
              val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
              val _columnIndexOfReadCount: Int = getColumnIndexOrThrow(_stmt, "readCount")
              val _columnIndexOfDeliveredCount: Int = getColumnIndexOrThrow(_stmt, "deliveredCount")
              val _columnIndexOfTotalReceivers: Int = getColumnIndexOrThrow(_stmt, "totalReceivers")
              val _columnIndexOfReadByMe: Int = getColumnIndexOrThrow(_stmt, "readByMe")
              val _columnIndexOfPinnedBy: Int = getColumnIndexOrThrow(_stmt, "pinnedBy")
              val _columnIndexOfPinnedAt: Int = getColumnIndexOrThrow(_stmt, "pinnedAt")
              val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
              val _columnIndexOfLocalSendState: Int = getColumnIndexOrThrow(_stmt, "localSendState")
              val _columnIndexOfLocalError: Int = getColumnIndexOrThrow(_stmt, "localError")
              val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
              val _result: MutableList<ImMessageCacheEntity> = mutableListOf()
              // An empty conversation yields an empty list; each row is mapped column by column
              // with the name-based indexes found above.
              while (_stmt.step()) {
                val _item: ImMessageCacheEntity
                val _tmpUserId: Long
                _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                val _tmpMessageKey: String
                _tmpMessageKey = _stmt.getText(_columnIndexOfMessageKey)
                val _tmpMessageId: Long
                _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId)
                val _tmpMessageSeq: Long
                _tmpMessageSeq = _stmt.getLong(_columnIndexOfMessageSeq)
                val _tmpConversationId: Long
                _tmpConversationId = _stmt.getLong(_columnIndexOfConversationId)
                val _tmpSenderId: Long
                _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId)
                val _tmpReceiverId: Long?
                if (_stmt.isNull(_columnIndexOfReceiverId)) {
                  _tmpReceiverId = null
                } else {
                  _tmpReceiverId = _stmt.getLong(_columnIndexOfReceiverId)
                }
                val _tmpConversationType: Int
                _tmpConversationType = _stmt.getLong(_columnIndexOfConversationType).toInt()
                val _tmpMessageType: String
                _tmpMessageType = _stmt.getText(_columnIndexOfMessageType)
                val _tmpContent: String
                _tmpContent = _stmt.getText(_columnIndexOfContent)
                val _tmpContentJson: String?
                if (_stmt.isNull(_columnIndexOfContentJson)) {
                  _tmpContentJson = null
                } else {
                  _tmpContentJson = _stmt.getText(_columnIndexOfContentJson)
                }
                val _tmpFallbackRequestJson: String?
                if (_stmt.isNull(_columnIndexOfFallbackRequestJson)) {
                  _tmpFallbackRequestJson = null
                } else {
                  _tmpFallbackRequestJson = _stmt.getText(_columnIndexOfFallbackRequestJson)
                }
                val _tmpClientMsgId: String
                _tmpClientMsgId = _stmt.getText(_columnIndexOfClientMsgId)
                val _tmpStatus: Int
                _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                val _tmpReadCount: Int
                _tmpReadCount = _stmt.getLong(_columnIndexOfReadCount).toInt()
                val _tmpDeliveredCount: Int
                _tmpDeliveredCount = _stmt.getLong(_columnIndexOfDeliveredCount).toInt()
                val _tmpTotalReceivers: Int
                _tmpTotalReceivers = _stmt.getLong(_columnIndexOfTotalReceivers).toInt()
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfReadByMe).toInt()
                val _tmpReadByMe: Boolean
                // A nonzero readByMe integer maps to true and 0 maps to false.
                _tmpReadByMe = _tmp != 0
                val _tmpPinnedBy: Long?
                if (_stmt.isNull(_columnIndexOfPinnedBy)) {
                  _tmpPinnedBy = null
                } else {
                  _tmpPinnedBy = _stmt.getLong(_columnIndexOfPinnedBy)
                }
                val _tmpPinnedAt: String?
                if (_stmt.isNull(_columnIndexOfPinnedAt)) {
                  _tmpPinnedAt = null
                } else {
                  _tmpPinnedAt = _stmt.getText(_columnIndexOfPinnedAt)
                }
                val _tmpCreatedAt: String?
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                  _tmpCreatedAt = null
                } else {
                  _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                }
                val _tmpLocalSendState: String
                _tmpLocalSendState = _stmt.getText(_columnIndexOfLocalSendState)
                val _tmpLocalError: String?
                if (_stmt.isNull(_columnIndexOfLocalError)) {
                  _tmpLocalError = null
                } else {
                  _tmpLocalError = _stmt.getText(_columnIndexOfLocalError)
                }
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                // The constructor arguments are positional and must keep the entity's declared
                // order.
                _item = ImMessageCacheEntity(_tmpUserId,_tmpMessageKey,_tmpMessageId,_tmpMessageSeq,_tmpConversationId,_tmpSenderId,_tmpReceiverId,_tmpConversationType,_tmpMessageType,_tmpContent,_tmpContentJson,_tmpFallbackRequestJson,_tmpClientMsgId,_tmpStatus,_tmpReadCount,_tmpDeliveredCount,_tmpTotalReceivers,_tmpReadByMe,_tmpPinnedBy,_tmpPinnedAt,_tmpCreatedAt,_tmpLocalSendState,_tmpLocalError,_tmpUpdatedAt)
                _result.add(_item)
              }
              return _result
            } finally {
              _stmt.close()
            }
        }
      else -> {
          // Rows whose state is 'sending' or 'failed' are never deleted. Among the other rows, the
          // subquery keeps the top `limit` by the same ranking the read uses, and everything else
          // is removed. Example: limit 2, settled ids 5, 6, 7 and one failed id -1: the subquery
          // keeps 7 and 6, so 5 is deleted and -1 stays.
          val _stmt: SQLiteStatement = _connection.prepare("""
                |
                |        DELETE FROM im_message_cache
                |        WHERE userId = ?
                |            AND conversationId = ?
                |            AND localSendState NOT IN ('sending', 'failed')
                |            AND messageKey NOT IN (
                |                SELECT messageKey FROM im_message_cache
                |                WHERE userId = ? AND conversationId = ?
                |                    AND localSendState NOT IN ('sending', 'failed')
                |                ORDER BY
                |                    CASE WHEN messageId < 0 THEN 1 ELSE 0 END DESC,
                |                    messageId DESC,
                |                    updatedAt DESC
                |                LIMIT ?
                |            )
                |        
                """.trimMargin())
          try {
              // Five placeholders: user id and conversation id for the DELETE, again for the
              // subquery, then the limit; changing the SQL means renumbering these bindings.
              var _argIndex: Int = 1
              _stmt.bindLong(_argIndex, userId)
              _argIndex = 2
              _stmt.bindLong(_argIndex, conversationId)
              _argIndex = 3
              _stmt.bindLong(_argIndex, userId)
              _argIndex = 4
              _stmt.bindLong(_argIndex, conversationId)
              _argIndex = 5
              _stmt.bindLong(_argIndex, limit.toLong())
              _stmt.step()
            } finally {
              _stmt.close()
            }
          // Unit is returned explicitly so that both branches satisfy the Any? return type.
          return Unit
        }
    }
  }
}
