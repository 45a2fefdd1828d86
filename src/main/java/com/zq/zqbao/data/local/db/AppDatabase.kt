/*
 * Declares the Room database over the user, IM-conversation cache and IM-message cache tables,
 * with DateConverter for column conversion and one DAO accessor per area.
 */
package com.zq.zqbao.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zq.zqbao.data.local.db.converters.DateConverter
import com.zq.zqbao.data.local.db.dao.ImCacheDao
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.local.db.entity.ImConversationCacheEntity
import com.zq.zqbao.data.local.db.entity.ImMessageCacheEntity
import com.zq.zqbao.data.local.db.entity.UserEntity

@Database(
    entities = [
        UserEntity::class,
        ImConversationCacheEntity::class,
        ImMessageCacheEntity::class,
    ],
    version = 7,
    exportSchema = false,
)
/**
 * Registered here, the converter applies to every entity and DAO in this database.
 */
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

    abstract fun imCacheDao(): ImCacheDao
}
