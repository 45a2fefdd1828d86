/*
 * Deletes cached chat rows for one user as a function object that runs on an open
 * `SQLiteConnection`. `kind` chooses what `targetId` identifies: 0 means a conversation's
 * messages, 1 means one message, and anything else means the conversation row itself.
 */
package app.cache.room

import androidx.sqlite.SQLiteConnection

// kind 0: messages of a conversation, 1: a single message, else: a conversation
class CacheRowDeleter(
    private val userId: Long,
    private val targetId: Long,
    private val kind: Int,
) : (SQLiteConnection) -> Unit {
    /**
     * Each branch binds `userId` first and `targetId` second, so no row belonging to another user
     * can match. `use` closes the prepared statement even if `step` throws.
     */
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> connection.prepare(
                "DELETE FROM im_message_cache WHERE userId = ? AND conversationId = ?",
            ).use {
                it.bindLong(1, userId)
                it.bindLong(2, targetId)
                // One `step` runs the DELETE. Matching no rows is not an error.
                it.step()
            }
            1 -> connection.prepare(
                "DELETE FROM im_message_cache WHERE userId = ? AND messageId = ?",
            ).use {
                it.bindLong(1, userId)
                it.bindLong(2, targetId)
                it.step()
            }
            else -> connection.prepare(
                "DELETE FROM im_conversation_cache WHERE userId = ? AND conversationId = ?",
            ).use {
                it.bindLong(1, userId)
                it.bindLong(2, targetId)
                it.step()
            }
        }
    }
}
