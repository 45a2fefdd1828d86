/*
 * Declares the Room schema for a local database at version 7 and checks that the on-disk database
 * matches it. There are three tables: `user`, `im_conversation_cache` and `im_message_cache`.
 * createAllTables builds them with their indexes and records the identity hash in
 * room_master_table. onValidateSchema rebuilds the same layout as TableInfo objects and compares
 * it table by table with what SQLite reports. The CREATE statements and the TableInfo definitions
 * describe the same schema twice, so any change to one must be made in the other, or validation
 * fails on the next open.
 */
package app.db.schema

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.zq.zqbao.data.local.db.AppDatabase_Impl

/**
 * Room's open delegate for AppDatabase_Impl. The superclass arguments are the schema version 7,
 * the identity hash and the legacy identity hash. The identity hash is the same string that
 * createAllTables writes into room_master_table, so the two must stay equal.
 */
class AppDatabaseOpenDelegate(
    val database: AppDatabase_Impl,
) : RoomOpenDelegate(
    7,
    "df6e8b87331cfc81c0e4b6a9c9a89393",
    "c25df6dd970483a046351a27695263fd",
) {
    /**
     * Builds every table and index on a database that has none yet. Each statement uses IF NOT
     * EXISTS, so running it again over existing objects does nothing. Each table is created before
     * the indexes that refer to it.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // The `user` table has a single-column key, `id`. Columns without NOT NULL here must be
        // the ones marked notNull = false in the `_columnsUser` map built in onValidateSchema.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `uid` TEXT NOT NULL, `account` TEXT NOT NULL, `name` TEXT, `realName` TEXT, `cardNo` TEXT, `phone` TEXT, `avatar` TEXT, `coin` REAL NOT NULL, `cash` REAL NOT NULL, `vitality` INTEGER NOT NULL, `freezeCoin` REAL NOT NULL, `freezeCash` REAL NOT NULL, `vipLevel` INTEGER NOT NULL, `withdrawAmount` REAL NOT NULL, `role` INTEGER NOT NULL, `agentLevel` INTEGER NOT NULL, `loginType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `music` INTEGER NOT NULL, `channel` TEXT, `appVersion` TEXT, `code` TEXT, `parentCode` TEXT, `parentId` INTEGER, `loginDate` TEXT, `accessToken` TEXT NOT NULL, `refreshToken` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // The composite key (`userId`, `conversationId`) allows one row per conversation for each
        // user. A second insert with the same pair conflicts instead of adding a row.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `im_conversation_cache` (`userId` INTEGER NOT NULL, `conversationId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `title` TEXT NOT NULL, `avatar` TEXT NOT NULL, `ownerId` INTEGER, `memberCount` INTEGER NOT NULL, `maxMemberCount` INTEGER NOT NULL, `isOfficial` INTEGER NOT NULL, `lastMessageId` INTEGER, `lastMessageSeq` INTEGER NOT NULL, `lastMessageType` TEXT NOT NULL, `lastMessageText` TEXT NOT NULL, `lastMessageAt` TEXT, `status` INTEGER NOT NULL, `joinMode` INTEGER NOT NULL, `notice` TEXT NOT NULL, `muteAllUntil` TEXT, `role` INTEGER NOT NULL, `noDisturb` INTEGER NOT NULL, `pinnedAt` TEXT, `unreadCount` INTEGER NOT NULL, `lastReadMessageId` INTEGER NOT NULL, `requestId` INTEGER, `requesterId` INTEGER, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `conversationId`))"
        )
        // The column order matters. SQLite can use this index only for lookups that constrain
        // `userId` first, then optionally `pinnedAt`, then `lastMessageAt`.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_im_conversation_cache_userId_pinnedAt_lastMessageAt` ON `im_conversation_cache` (`userId`, `pinnedAt`, `lastMessageAt`)"
        )
        // This second index on the same table leads with `userId` and then `updatedAt`. Its name
        // and columns must match the second entry of `_indicesImConversationCache`.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_im_conversation_cache_userId_updatedAt` ON `im_conversation_cache` (`userId`, `updatedAt`)"
        )
        // Rows are keyed by (`userId`, `messageKey`), where `messageKey` is text. `messageId` is a
        // separate NOT NULL column and is not part of the key, so two rows may share a `messageId`
        // if their keys differ.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `im_message_cache` (`userId` INTEGER NOT NULL, `messageKey` TEXT NOT NULL, `messageId` INTEGER NOT NULL, `messageSeq` INTEGER NOT NULL, `conversationId` INTEGER NOT NULL, `senderId` INTEGER NOT NULL, `receiverId` INTEGER, `conversationType` INTEGER NOT NULL, `messageType` TEXT NOT NULL, `content` TEXT NOT NULL, `contentJson` TEXT, `fallbackRequestJson` TEXT, `clientMsgId` TEXT NOT NULL, `status` INTEGER NOT NULL, `readCount` INTEGER NOT NULL, `deliveredCount` INTEGER NOT NULL, `totalReceivers` INTEGER NOT NULL, `readByMe` INTEGER NOT NULL, `pinnedBy` INTEGER, `pinnedAt` TEXT, `createdAt` TEXT, `localSendState` TEXT NOT NULL, `localError` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `messageKey`))"
        )
        // Both message indexes start with (`userId`, `conversationId`), so they serve queries
        // scoped to one user's conversation. They differ only in the third column.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_im_message_cache_userId_conversationId_messageId` ON `im_message_cache` (`userId`, `conversationId`, `messageId`)"
        )
        // This is the `createdAt` variant. `createdAt` is nullable, and SQLite still indexes rows
        // whose value is NULL.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_im_message_cache_userId_conversationId_createdAt` ON `im_message_cache` (`userId`, `conversationId`, `createdAt`)"
        )
        // Room keeps the schema identity in this bookkeeping table, separate from the entity
        // tables.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // The fixed id 42 together with INSERT OR REPLACE keeps exactly one row: rerunning this
        // overwrites the hash instead of adding a second row.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'df6e8b87331cfc81c0e4b6a9c9a89393')"
        )
    }

    /**
     * Drops only the three entity tables. Their indexes go with them, because SQLite drops a
     * table's indexes along with the table. room_master_table is not touched here.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `user`")
        connection.execSQL("DROP TABLE IF EXISTS `im_conversation_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `im_message_cache`")
    }

    /**
     * No extra setup runs after the tables are first created.
     */
    override fun onCreate(connection: SQLiteConnection) = Unit

    /**
     * Runs on every open, not only on creation. It passes the connection to the database's
     * invalidation tracker so that later table changes can be tracked on it.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    /**
     * Removes FTS sync triggers before migrations run. None of the three tables in this schema is
     * an FTS table.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * No extra work runs after a migration finishes.
     */
    override fun onPostMigrate(connection: SQLiteConnection) = Unit

    /**
     * Checks the three tables in a fixed order: `user`, `im_conversation_cache`,
     * `im_message_cache`. For each one, it builds the expected TableInfo, reads the actual one
     * from the connection and compares them. It returns at the first mismatch, so a failure
     * reports only one table. Only when all three match does it return a valid result with a null
     * message.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsUser =
            mutableMapOf<String, TableInfo.Column>().apply {
                // The Column arguments are name, declared type, notNull, primary-key position,
                // default value and origin. Position 1 marks `id` as the first and only key
                // column, while 0 marks a column outside the key. A null default means the table
                // must declare no DEFAULT for the column.
                put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                put("uid", TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("account", TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("realName", TableInfo.Column("realName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("cardNo", TableInfo.Column("cardNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("avatar", TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // `coin` is declared REAL and NOT NULL. If the live column had a different
                // declared type or allowed NULL, the comparison below would fail for the whole
                // table.
                put("coin", TableInfo.Column("coin", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("cash", TableInfo.Column("cash", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("vitality", TableInfo.Column("vitality", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("freezeCoin", TableInfo.Column("freezeCoin", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("freezeCash", TableInfo.Column("freezeCash", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("vipLevel", TableInfo.Column("vipLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("withdrawAmount", TableInfo.Column("withdrawAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("role", TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("agentLevel", TableInfo.Column("agentLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("loginType", TableInfo.Column("loginType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("music", TableInfo.Column("music", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("channel", TableInfo.Column("channel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("appVersion", TableInfo.Column("appVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("code", TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("parentCode", TableInfo.Column("parentCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("parentId", TableInfo.Column("parentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("loginDate", TableInfo.Column("loginDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("accessToken", TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("refreshToken", TableInfo.Column("refreshToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            }
        // An empty set means the live `user` table must also have no foreign keys for the
        // comparison to pass.
        val _foreignKeysUser = mutableSetOf<TableInfo.ForeignKey>()
        // `user` gets no index in createAllTables, so the expected index set stays empty.
        val _indicesUser = mutableSetOf<TableInfo.Index>()
        val _infoUser = TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser)
        // Reads the columns, foreign keys and indexes that SQLite reports for `user` on this
        // connection.
        val _existingUser = TableInfo.read(connection, "user")
        // Uses TableInfo equality to compare the expected layout with the live one. Any difference
        // ends validation with a failure result.
        if (!_infoUser.equals(_existingUser)) {
            // The message names the table and its entity class, then prints the expected and the
            // found layout one after the other, so the mismatch can be read off directly.
            return ValidationResult(
                false,
                "user(com.zq.zqbao.data.local.db.entity.UserEntity).\n" +
                    " Expected:\n" +
                    _infoUser +
                    "\n" +
                    " Found:\n" +
                    _existingUser,
            )
        }
        val _columnsImConversationCache =
            mutableMapOf<String, TableInfo.Column>().apply {
                // Positions 1 and 2 must follow the order of PRIMARY KEY(`userId`,
                // `conversationId`). If they were swapped, the key would no longer match.
                put("userId", TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                put("conversationId", TableInfo.Column("conversationId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // `avatar` is NOT NULL in this table but nullable in `user`. Each table's map must
                // follow its own CREATE statement.
                put("avatar", TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("ownerId", TableInfo.Column("ownerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("memberCount", TableInfo.Column("memberCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("maxMemberCount", TableInfo.Column("maxMemberCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("isOfficial", TableInfo.Column("isOfficial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("lastMessageId", TableInfo.Column("lastMessageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("lastMessageSeq", TableInfo.Column("lastMessageSeq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("lastMessageType", TableInfo.Column("lastMessageType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("lastMessageText", TableInfo.Column("lastMessageText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("lastMessageAt", TableInfo.Column("lastMessageAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("joinMode", TableInfo.Column("joinMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("notice", TableInfo.Column("notice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("muteAllUntil", TableInfo.Column("muteAllUntil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("role", TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("noDisturb", TableInfo.Column("noDisturb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("pinnedAt", TableInfo.Column("pinnedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("unreadCount", TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("lastReadMessageId", TableInfo.Column("lastReadMessageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("requestId", TableInfo.Column("requestId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("requesterId", TableInfo.Column("requesterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            }
        val _foreignKeysImConversationCache = mutableSetOf<TableInfo.ForeignKey>()
        // Each Index entry gives the name, a unique flag (false here), the columns in order and
        // one sort order per column. The two entries mirror the two CREATE INDEX statements for
        // this table, and both use ascending order.
        val _indicesImConversationCache = mutableSetOf<TableInfo.Index>().apply {
            add(TableInfo.Index("index_im_conversation_cache_userId_pinnedAt_lastMessageAt", false, listOf("userId", "pinnedAt", "lastMessageAt"), listOf("ASC", "ASC", "ASC")))
            add(TableInfo.Index("index_im_conversation_cache_userId_updatedAt", false, listOf("userId", "updatedAt"), listOf("ASC", "ASC")))
        }
        val _infoImConversationCache = TableInfo("im_conversation_cache", _columnsImConversationCache, _foreignKeysImConversationCache, _indicesImConversationCache)
        // As with `user`, the live definition is read from the same connection and compared with
        // the expected one.
        val _existingImConversationCache = TableInfo.read(connection, "im_conversation_cache")
        if (!_infoImConversationCache.equals(_existingImConversationCache)) {
            return ValidationResult(
                false,
                "im_conversation_cache(com.zq.zqbao.data.local.db.entity.ImConversationCacheEntity).\n" +
                    " Expected:\n" +
                    _infoImConversationCache +
                    "\n" +
                    " Found:\n" +
                    _existingImConversationCache,
            )
        }
        val _columnsImMessageCache =
            mutableMapOf<String, TableInfo.Column>().apply {
                // Positions 1 and 2 make `userId` and `messageKey` the composite key, in the same
                // order as the PRIMARY KEY clause of `im_message_cache`.
                put("userId", TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                put("messageKey", TableInfo.Column("messageKey", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                put("messageId", TableInfo.Column("messageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("messageSeq", TableInfo.Column("messageSeq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("conversationId", TableInfo.Column("conversationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("senderId", TableInfo.Column("senderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("receiverId", TableInfo.Column("receiverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("conversationType", TableInfo.Column("conversationType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("messageType", TableInfo.Column("messageType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("contentJson", TableInfo.Column("contentJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("fallbackRequestJson", TableInfo.Column("fallbackRequestJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("clientMsgId", TableInfo.Column("clientMsgId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("readCount", TableInfo.Column("readCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("deliveredCount", TableInfo.Column("deliveredCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("totalReceivers", TableInfo.Column("totalReceivers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("readByMe", TableInfo.Column("readByMe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("pinnedBy", TableInfo.Column("pinnedBy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("pinnedAt", TableInfo.Column("pinnedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("createdAt", TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // `localSendState` is NOT NULL, while `localError` next to it is nullable.
                // Changing either one's nullability means changing the CREATE statement as well.
                put("localSendState", TableInfo.Column("localSendState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("localError", TableInfo.Column("localError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            }
        val _foreignKeysImMessageCache = mutableSetOf<TableInfo.ForeignKey>()
        // Both entries are non-unique and list three ascending columns, matching the two CREATE
        // INDEX statements for `im_message_cache`.
        val _indicesImMessageCache = mutableSetOf<TableInfo.Index>().apply {
            add(TableInfo.Index("index_im_message_cache_userId_conversationId_messageId", false, listOf("userId", "conversationId", "messageId"), listOf("ASC", "ASC", "ASC")))
            add(TableInfo.Index("index_im_message_cache_userId_conversationId_createdAt", false, listOf("userId", "conversationId", "createdAt"), listOf("ASC", "ASC", "ASC")))
        }
        val _infoImMessageCache = TableInfo("im_message_cache", _columnsImMessageCache, _foreignKeysImMessageCache, _indicesImMessageCache)
        val _existingImMessageCache = TableInfo.read(connection, "im_message_cache")
        // This is the last table checked. A mismatch here means `user` and `im_conversation_cache`
        // already matched.
        if (!_infoImMessageCache.equals(_existingImMessageCache)) {
            return ValidationResult(
                false,
                "im_message_cache(com.zq.zqbao.data.local.db.entity.ImMessageCacheEntity).\n" +
                    " Expected:\n" +
                    _infoImMessageCache +
                    "\n" +
                    " Found:\n" +
                    _existingImMessageCache,
            )
        }
        // Reached only after all three tables have compared equal. The null message means there is
        // nothing to report.
        return ValidationResult(true, null)
    }
}
