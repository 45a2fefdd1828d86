/*
 * Room DAO for the `user` table, where the current user is the row with the latest updatedAt.
 * Every read prepares a statement, steps at most once and maps the row through readUser, then
 * closes the statement in finally. Suspend calls go through performSuspending, with reads
 * read-only and writes inside a transaction, while observeCurrentUser is a Flow that re-runs its
 * query when the table changes.
 */
package com.zq.zqbao.`data`.local.db.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.cache.room.CacheEntityInsertAdapter
import com.zq.zqbao.`data`.local.db.entity.UserEntity
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class UserDao_Impl(
  __db: RoomDatabase,
) : UserDao {
  private val __db: RoomDatabase = __db

  /** Kind 2 of the shared adapter writes the `user` table (INSERT OR REPLACE). */
  internal val __insertAdapterOfUserEntity: CacheEntityInsertAdapter = CacheEntityInsertAdapter(2)

  /**
   * The insert runs inside a transaction through the shared adapter.
   */
  public override suspend fun insertOrUpdate(user: UserEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserEntity.insert(_connection, user)
  }

  /**
   * The Int id is widened to Long for bindLong; when step finds no row, the result is null.
   */
  public override suspend fun getUserById(userId: Int): UserEntity? {
    val _sql: String = "SELECT * FROM user WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, userId.toLong())
        if (_stmt.step()) readUser(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCurrentUser(): UserEntity? {
    // Picks the most recently updated row: with rows at updatedAt 100 and 250, the 250 row is
    // returned; the order of rows with equal updatedAt is left to SQLite.
    val _sql: String = "SELECT * FROM user ORDER BY updatedAt DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step()) readUser(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeCurrentUser(): Flow<UserEntity?> {
    val _sql: String = "SELECT * FROM user ORDER BY updatedAt DESC LIMIT 1"
    // createFlow watches the `user` table, so each write to it re-runs this lambda and emits
    // again, including null after clearAll empties it.
    return createFlow(__db, false, arrayOf("user")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step()) readUser(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row; the statement is closed even if step throws.
   */
  public override suspend fun clearAll() {
    val _sql: String = "DELETE FROM user"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  private fun readUser(_stmt: SQLiteStatement): UserEntity {
    // Maps SQL NULL to null; getColumnIndexOrThrow throws if the named column is missing from the
    // result.
    fun text(name: String): String? = getColumnIndexOrThrow(_stmt, name).let { if (_stmt.isNull(it)) null else _stmt.getText(it) }
    // Reads a 64-bit value and truncates it with toInt, so stored values outside the Int range
    // wrap.
    fun int(name: String): Int = _stmt.getLong(getColumnIndexOrThrow(_stmt, name)).toInt()
    fun real(name: String): Double = _stmt.getDouble(getColumnIndexOrThrow(_stmt, name))
    // parentId is the only nullable Int, so its index is looked up once and checked for NULL
    // before reading.
    val _parentIdIndex: Int = getColumnIndexOrThrow(_stmt, "parentId")
    // uid, account and accessToken are never null here, because a NULL column becomes an empty
    // string.
    return UserEntity(
      id = int("id"),
      uid = text("uid").orEmpty(),
      account = text("account").orEmpty(),
      name = text("name"),
      realName = text("realName"),
      cardNo = text("cardNo"),
      phone = text("phone"),
      avatar = text("avatar"),
      coin = real("coin"),
      cash = real("cash"),
      vitality = int("vitality"),
      freezeCoin = real("freezeCoin"),
      freezeCash = real("freezeCash"),
      vipLevel = int("vipLevel"),
      withdrawAmount = real("withdrawAmount"),
      role = int("role"),
      agentLevel = int("agentLevel"),
      loginType = int("loginType"),
      status = int("status"),
      music = int("music"),
      channel = text("channel"),
      appVersion = text("appVersion"),
      code = text("code"),
      parentCode = text("parentCode"),
      parentId = if (_stmt.isNull(_parentIdIndex)) null else _stmt.getLong(_parentIdIndex).toInt(),
      loginDate = text("loginDate"),
      accessToken = text("accessToken").orEmpty(),
      refreshToken = text("refreshToken"),
      updatedAt = _stmt.getLong(getColumnIndexOrThrow(_stmt, "updatedAt")),
    )
  }
}
