/*
 * Implements AppDatabase for Room. Each DAO is built lazily, once, on first request. Opening is
 * handed to AppDatabaseOpenDelegate, and initInvalidationTracker lets that delegate start change
 * tracking. Invalidation tracking and clearAllTables both name the same three tables, which must
 * match the entities' table names. The converter and auto-migration hooks return empty
 * collections, so Room expects no provided converters or auto-migrations.
 */
package com.zq.zqbao.data.local.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import com.zq.zqbao.data.local.db.dao.ImCacheDao
import com.zq.zqbao.data.local.db.dao.ImCacheDao_Impl
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.local.db.dao.UserDao_Impl
import kotlin.reflect.KClass
import app.db.schema.AppDatabaseOpenDelegate
import androidx.sqlite.SQLiteConnection

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin lazy is synchronized by default, so concurrent first calls still share one
   * UserDao_Impl.
   */
  private val userDaoLazy: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  private val imCacheDaoLazy: Lazy<ImCacheDao> = lazy {
    ImCacheDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
    // The delegate receives this instance so it can call back into initInvalidationTracker.
    val _openDelegate: RoomOpenDelegateMarker = AppDatabaseOpenDelegate(this)
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The shadow-table and view maps are empty, so only these three base tables are observed for
    // changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user",
        "im_conversation_cache", "im_message_cache")
  }

  public override fun clearAllTables() {
    // Omitting a table here would leave its rows in place after clearAllTables.
    performClear(false, "user", "im_conversation_cache", "im_message_cache")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // An empty list means the DAO needs no @ProvidedTypeConverter instance from the builder.
    _typeConvertersMap[UserDao::class] = emptyList()
    _typeConvertersMap[ImCacheDao::class] = emptyList()
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // No auto-migrations are produced. Any version change relies on migrations or fallbacks set
    // when the database is built.
    val migrations: MutableList<Migration> = mutableListOf()
    return migrations
  }

  public override fun userDao(): UserDao = userDaoLazy.value

  public override fun imCacheDao(): ImCacheDao = imCacheDaoLazy.value

  /** Lets the open delegate, a separate class here, start the invalidation tracker on open. */
  internal fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }
}
