package app.cache.room

import androidx.sqlite.SQLiteConnection
import com.zq.zqbao.data.local.db.entity.ImConversationCacheEntity
import com.zq.zqbao.data.local.db.entity.ImMessageCacheEntity
import com.zq.zqbao.data.local.db.dao.ImCacheDao_Impl

/**
 * Inserts a list of cached entities through one of the holder's insert adapters:
 * variant 0 uses the message adapter, any other variant the conversation adapter.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
internal class BatchInsertAction : (SQLiteConnection) -> Unit {
  /**
   * Element types are erased at runtime, so the casts below check only that this is a List. The
   * caller must pass message entities with variant 0 and conversation entities with any other
   * variant.
   */
  private val messages: List<*>

  private val holder:
      ImCacheDao_Impl

  private val variant: Int
  constructor(holder: ImCacheDao_Impl,
      messages: List<*>, variant: Int) {
    this.holder = holder
    this.messages = messages
    this.variant = variant
  }

  override fun invoke(_connection: SQLiteConnection) {
    // Any variant other than 0, including negative ones, takes the conversation branch.
    when (variant) {
      0 -> {
          val instance = holder.messageInsertAdapter
          instance.insert(_connection, messages as List<ImMessageCacheEntity>)
        }
      else -> {
          val instance = holder.conversationInsertAdapter
          instance.insert(_connection, messages as List<ImConversationCacheEntity>)
        }
    }
  }
}
