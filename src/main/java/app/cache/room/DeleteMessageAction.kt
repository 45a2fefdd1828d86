/*
 * Deletes at most one cached message row, matched on both the user id and the message key, using a
 * single prepared statement.
 */
package app.cache.room

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Deletes one cached message of a user by its message key.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
internal class DeleteMessageAction : (SQLiteConnection) -> Unit {
  private val messageKey: String

  private val userId: Long
  constructor(userId: Long, messageKey: String) {
    this.userId = userId
    this.messageKey = messageKey
  }

  override fun invoke(_connection: SQLiteConnection) {
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM im_message_cache WHERE userId = ? AND messageKey = ?")
    try {
        _stmt.bindLong(1, userId)
        _stmt.bindText(2, messageKey)
        // One step executes the DELETE. If no row matches, nothing is removed and no error is
        // raised; the finally block closes the statement either way.
        _stmt.step()
      } finally {
        _stmt.close()
      }
  }
}
