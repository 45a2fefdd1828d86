/*
 * Runs one of two fixed SQL reads on the connection it is given and turns each row into a cache
 * entity, returning the list as Any? so that one callable class can serve both queries. The
 * constructor fixes the user id, the row limit and the variant. invoke prepares the statement,
 * binds the user id to placeholder 1 and the limit to placeholder 2, and looks up each column's
 * index by name. It then steps through the rows into a mutable list and closes the statement in a
 * finally block, whether mapping succeeds or throws. Callers must cast the result to the list type
 * that matches the variant they passed.
 */
package app.cache.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.zq.zqbao.data.local.db.entity.ImConversationCacheEntity
import com.zq.zqbao.data.local.db.entity.ImMessageCacheEntity

/**
 * Variant 0 loads a user's cached conversations, pinned ones first; any other variant
 * loads the user's messages that are still sending and carry a fallback request.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
internal class CacheQueryAction : (SQLiteConnection) -> Any? {
  /**
   * Bound to the LIMIT placeholder after widening to Long: 0 yields an empty list, and SQLite
   * treats a negative LIMIT as no upper bound, so -1 returns every matching row.
   */
  private val limit: Int

  /**
   * Bound to the first placeholder in both queries, so only rows stored under exactly this user id
   * are returned.
   */
  private val userId: Long

  /**
   * Only the value 0 selects the conversation query; every other value, negative ones included,
   * selects the pending-message query.
   */
  private val variant: Int
  /**
   * The parameters come in the order limit, variant, userId, which differs from the other actions.
   * Because limit and variant are both Int, passing them in the wrong order still compiles and
   * silently picks the wrong query or limit.
   */
  constructor(limit: Int, variant: Int, userId: Long) {
    this.limit = limit
    this.variant = variant
    this.userId = userId
  }

  /**
   * Returns List<ImConversationCacheEntity> for variant 0 and List<ImMessageCacheEntity>
   * otherwise. Each branch returns from inside its try, and the finally still closes the statement
   * before the caller gets the list. A missing column or a read error propagates after the close.
   */
  override fun invoke(_connection: SQLiteConnection): Any? {
    when (variant) {
      0 -> {
          // The CASE gives 0 to rows whose pinnedAt is neither NULL nor empty and 1 to all others,
          // so ascending order puts pinned rows first. Pinned rows then sort by pinnedAt as text,
          // descending, so its stored format must compare correctly as a string. Unpinned rows all
          // tie on pinnedAt and fall through to lastMessageAt DESC, where SQLite places NULLs
          // last, then conversationId DESC. Example: A pinned 'b', B pinned 'a', C unpinned with
          // the newest lastMessageAt gives A, B, C.
          val _stmt: SQLiteStatement = _connection.prepare("""
                |
                |        SELECT * FROM im_conversation_cache
                |        WHERE userId = ?
                |        ORDER BY
                |            CASE WHEN pinnedAt IS NULL OR pinnedAt = '' THEN 1 ELSE 0 END ASC,
                |            pinnedAt DESC,
                |            lastMessageAt DESC,
                |            conversationId DESC
                |        LIMIT ?
                |        
                """.trimMargin())
          // The try/finally ensures the prepared statement is closed on every path, including the
          // early return below.
          try {
              val _argIndex: Int = 1
              // Placeholder indexes are 1-based and follow their order in the SQL text: userId
              // fills WHERE and limit fills LIMIT.
              _stmt.bindLong(_argIndex, userId)
              val _argIndex_1: Int = 2
              _stmt.bindLong(_argIndex_1, limit.toLong())
              // Indexes are resolved by column name, so the column order produced by SELECT * does
              // not matter. A column that is missing from the table makes this throw before any
              // row is read.
              val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
              val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
              val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
              val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
              val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
              val _columnIndexOfOwnerId: Int = getColumnIndexOrThrow(_stmt, "ownerId")
              val _columnIndexOfMemberCount: Int = getColumnIndexOrThrow(_stmt, "memberCount")
              val _columnIndexOfMaxMemberCount: Int = getColumnIndexOrThrow(_stmt, "maxMemberCount")
              val _columnIndexOfIsOfficial: Int = getColumnIndexOrThrow(_stmt, "isOfficial")
              val _columnIndexOfLastMessageId: Int = getColumnIndexOrThrow(_stmt, "lastMessageId")
              val _columnIndexOfLastMessageSeq: Int = getColumnIndexOrThrow(_stmt, "lastMessageSeq")
              val _columnIndexOfLastMessageType: Int = getColumnIndexOrThrow(_stmt, "lastMessageType")
              val _columnIndexOfLastMessageText: Int = getColumnIndexOrThrow(_stmt, "lastMessageText")
              val _columnIndexOfLastMessageAt: Int = getColumnIndexOrThrow(_stmt, "lastMessageAt")
              val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
              val _columnIndexOfJoinMode: Int = getColumnIndexOrThrow(_stmt, "joinMode")
              val _columnIndexOfNotice: Int = getColumnIndexOrThrow(_stmt, "notice")
              val _columnIndexOfMuteAllUntil: Int = getColumnIndexOrThrow(_stmt, "muteAllUntil")
              val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
              val _columnIndexOfNoDisturb: Int = getColumnIndexOrThrow(_stmt, "noDisturb")
              val _columnIndexOfPinnedAt: Int = getColumnIndexOrThrow(_stmt, "pinnedAt")
              val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
              val _columnIndexOfLastReadMessageId: Int = getColumnIndexOrThrow(_stmt, "lastReadMessageId")
              val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
              val _columnIndexOfRequesterId: Int = getColumnIndexOrThrow(_stmt, "requesterId")
              val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
              val _result: MutableList<ImConversationCacheEntity> = mutableListOf()
              // step() returns true once per row and false at the end, so a user with no cached
              // conversations gets an empty list, never null.
              while (_stmt.step()) {
                val _item: ImConversationCacheEntity
                val _tmpUserId: Long
                // Columns read without an isNull check map to non-null Kotlin fields, so these
                // columns are expected never to hold NULL.
                _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                val _tmpConversationId: Long
                _tmpConversationId = _stmt.getLong(_columnIndexOfConversationId)
                val _tmpType: Int
                // The integer is read as 64-bit and narrowed with toInt(), which keeps only the
                // low 32 bits; a stored value above Int.MAX_VALUE would wrap rather than fail.
                _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpAvatar: String
                _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
                // For a nullable column, isNull is checked before reading, because getLong has no
                // way to return null; a NULL ownerId becomes Kotlin null rather than 0.
                val _tmpOwnerId: Long?
                if (_stmt.isNull(_columnIndexOfOwnerId)) {
                  _tmpOwnerId = null
                } else {
                  _tmpOwnerId = _stmt.getLong(_columnIndexOfOwnerId)
                }
                val _tmpMemberCount: Int
                _tmpMemberCount = _stmt.getLong(_columnIndexOfMemberCount).toInt()
                val _tmpMaxMemberCount: Int
                _tmpMaxMemberCount = _stmt.getLong(_columnIndexOfMaxMemberCount).toInt()
                val _tmpIsOfficial: Int
                _tmpIsOfficial = _stmt.getLong(_columnIndexOfIsOfficial).toInt()
                val _tmpLastMessageId: Long?
                if (_stmt.isNull(_columnIndexOfLastMessageId)) {
                  _tmpLastMessageId = null
                } else {
                  _tmpLastMessageId = _stmt.getLong(_columnIndexOfLastMessageId)
                }
                val _tmpLastMessageSeq: Long
                _tmpLastMessageSeq = _stmt.getLong(_columnIndexOfLastMessageSeq)
                val _tmpLastMessageType: String
                _tmpLastMessageType = _stmt.getText(_columnIndexOfLastMessageType)
                val _tmpLastMessageText: String
                _tmpLastMessageText = _stmt.getText(_columnIndexOfLastMessageText)
                // lastMessageAt is kept as text and may be null; the ORDER BY above already sorted
                // such rows to the end of the unpinned group.
                val _tmpLastMessageAt: String?
                if (_stmt.isNull(_columnIndexOfLastMessageAt)) {
                  _tmpLastMessageAt = null
                } else {
                  _tmpLastMessageAt = _stmt.getText(_columnIndexOfLastMessageAt)
                }
                val _tmpStatus: Int
                _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                val _tmpJoinMode: Int
                _tmpJoinMode = _stmt.getLong(_columnIndexOfJoinMode).toInt()
                val _tmpNotice: String
                _tmpNotice = _stmt.getText(_columnIndexOfNotice)
                val _tmpMuteAllUntil: String?
                if (_stmt.isNull(_columnIndexOfMuteAllUntil)) {
                  _tmpMuteAllUntil = null
                } else {
                  _tmpMuteAllUntil = _stmt.getText(_columnIndexOfMuteAllUntil)
                }
                val _tmpRole: Int
                _tmpRole = _stmt.getLong(_columnIndexOfRole).toInt()
                val _tmpNoDisturb: Int
                _tmpNoDisturb = _stmt.getLong(_columnIndexOfNoDisturb).toInt()
                // An empty pinnedAt is passed through as "" rather than null, even though the
                // query ranks '' and NULL alike as unpinned. Code that reads this field must treat
                // both values as not pinned.
                val _tmpPinnedAt: String?
                if (_stmt.isNull(_columnIndexOfPinnedAt)) {
                  _tmpPinnedAt = null
                } else {
                  _tmpPinnedAt = _stmt.getText(_columnIndexOfPinnedAt)
                }
                val _tmpUnreadCount: Int
                _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
                val _tmpLastReadMessageId: Long
                _tmpLastReadMessageId = _stmt.getLong(_columnIndexOfLastReadMessageId)
                val _tmpRequestId: Long?
                if (_stmt.isNull(_columnIndexOfRequestId)) {
                  _tmpRequestId = null
                } else {
                  _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId)
                }
                val _tmpRequesterId: Long?
                if (_stmt.isNull(_columnIndexOfRequesterId)) {
                  _tmpRequesterId = null
                } else {
                  _tmpRequesterId = _stmt.getLong(_columnIndexOfRequesterId)
                }
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                // Arguments are positional and must match the entity constructor's order exactly.
                // Neighbours of the same type, such as requestId and requesterId (both Long?) or
                // title and avatar (both String), would be swapped without a compile error.
                _item = ImConversationCacheEntity(_tmpUserId,_tmpConversationId,_tmpType,_tmpTitle,_tmpAvatar,_tmpOwnerId,_tmpMemberCount,_tmpMaxMemberCount,_tmpIsOfficial,_tmpLastMessageId,_tmpLastMessageSeq,_tmpLastMessageType,_tmpLastMessageText,_tmpLastMessageAt,_tmpStatus,_tmpJoinMode,_tmpNotice,_tmpMuteAllUntil,_tmpRole,_tmpNoDisturb,_tmpPinnedAt,_tmpUnreadCount,_tmpLastReadMessageId,_tmpRequestId,_tmpRequesterId,_tmpUpdatedAt)
                _result.add(_item)
              }
              return _result
            } finally {
              _stmt.close()
            }
        }
      else -> {
          // Selects only rows whose localSendState is exactly 'sending' and whose
          // fallbackRequestJson is neither NULL nor empty. ORDER BY updatedAt ASC puts the
          // longest-waiting messages first, so with limit 5 the five oldest pending rows are
          // returned.
          val _stmt: SQLiteStatement = _connection.prepare("""
                |
                |        SELECT * FROM im_message_cache
                |        WHERE userId = ?
                |            AND localSendState = 'sending'
                |            AND fallbackRequestJson IS NOT NULL
                |            AND fallbackRequestJson != ''
                |        ORDER BY updatedAt ASC
                |        LIMIT ?
                |        
                """.trimMargin())
          try {
              val _argIndex: Int = 1
              // The binding order is the same as in the conversation branch: the user id goes to
              // placeholder 1 and the limit to placeholder 2.
              _stmt.bindLong(_argIndex, userId)
              val _argIndex_1: Int = 2
              _stmt.bindLong(_argIndex_1, limit.toLong())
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
              // Each step maps one pending message; if no message is both sending and carrying a
              // fallback request, the result is an empty list.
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
                // readByMe is stored as an integer flag: 0 maps to false and any other value, such
                // as 1 or 2, maps to true.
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
                // Positional arguments again: contentJson and fallbackRequestJson, or pinnedAt and
                // createdAt, share a type, so reordering them here would silently mix up the
                // fields.
                _item = ImMessageCacheEntity(_tmpUserId,_tmpMessageKey,_tmpMessageId,_tmpMessageSeq,_tmpConversationId,_tmpSenderId,_tmpReceiverId,_tmpConversationType,_tmpMessageType,_tmpContent,_tmpContentJson,_tmpFallbackRequestJson,_tmpClientMsgId,_tmpStatus,_tmpReadCount,_tmpDeliveredCount,_tmpTotalReceivers,_tmpReadByMe,_tmpPinnedBy,_tmpPinnedAt,_tmpCreatedAt,_tmpLocalSendState,_tmpLocalError,_tmpUpdatedAt)
                _result.add(_item)
              }
              return _result
            } finally {
              // Closed after the return value has been computed, so the returned list does not
              // depend on the statement staying open.
              _stmt.close()
            }
        }
    }
  }
}
