/*
 * Writes rows into three cache tables through one Room insert adapter, with the integer `kind`
 * given at construction choosing the table. `createQuery` returns an INSERT OR REPLACE statement,
 * and `bind` fills its placeholders from an untyped value cast to the entity type for the same
 * `kind`. Room prepares the statement from `createQuery` once, then calls `bind` for each entity
 * before stepping it. Column order in each SQL string must match the 1-based indexes used in the
 * matching `bind` branch. When a new row conflicts on a unique or primary key, SQLite deletes the
 * old row and inserts the new one.
 */
package app.cache.room

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.zq.zqbao.data.local.db.entity.ImConversationCacheEntity
import com.zq.zqbao.data.local.db.entity.ImMessageCacheEntity
import com.zq.zqbao.data.local.db.entity.UserEntity

// kind 0: ImConversationCacheEntity, 1: ImMessageCacheEntity, else: UserEntity
class CacheEntityInsertAdapter(val kind: Int) : EntityInsertAdapter<Any>() {
    /**
     * `kind` 0 and 1 pick the two IM cache tables; every other value, negative ones included,
     * falls to the `user` table. Column counts equal placeholder counts in each string: 26, 24 and
     * 29.
     */
    override fun createQuery(): String = when (kind) {
        // Branch 0 of `bind` fills indexes 1 to 26 in exactly this column order. Adding a column
        // therefore means adding it here, adding one more "?", and adding a bind call at the
        // matching index.
        0 -> "INSERT OR REPLACE INTO `im_conversation_cache` (`userId`,`conversationId`,`type`,`title`,`avatar`,`ownerId`,`memberCount`,`maxMemberCount`,`isOfficial`,`lastMessageId`,`lastMessageSeq`,`lastMessageType`,`lastMessageText`,`lastMessageAt`,`status`,`joinMode`,`notice`,`muteAllUntil`,`role`,`noDisturb`,`pinnedAt`,`unreadCount`,`lastReadMessageId`,`requestId`,`requesterId`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // The 24 columns here line up with indexes 1 to 24 in branch 1 of `bind`.
        1 -> "INSERT OR REPLACE INTO `im_message_cache` (`userId`,`messageKey`,`messageId`,`messageSeq`,`conversationId`,`senderId`,`receiverId`,`conversationType`,`messageType`,`content`,`contentJson`,`fallbackRequestJson`,`clientMsgId`,`status`,`readCount`,`deliveredCount`,`totalReceivers`,`readByMe`,`pinnedBy`,`pinnedAt`,`createdAt`,`localSendState`,`localError`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `user` (`id`,`uid`,`account`,`name`,`realName`,`cardNo`,`phone`,`avatar`,`coin`,`cash`,`vitality`,`freezeCoin`,`freezeCash`,`vipLevel`,`withdrawAmount`,`role`,`agentLevel`,`loginType`,`status`,`music`,`channel`,`appVersion`,`code`,`parentCode`,`parentId`,`loginDate`,`accessToken`,`refreshToken`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * `value` is typed `Any`, so each branch's `as` cast throws `ClassCastException` when the
     * value does not match `kind`. For example, a `UserEntity` passed to an adapter built with
     * kind 0 fails at the cast before anything is bound.
     */
    override fun bind(statement: SQLiteStatement, value: Any) {
        when (kind) {
            0 -> {
                val entity = value as ImConversationCacheEntity
                statement.bindLong(1, entity.userId)
                statement.bindLong(2, entity.conversationId)
                // `bindLong` only accepts `Long`, so narrower numeric fields such as `type` are
                // widened with `toLong` first.
                statement.bindLong(3, entity.type.toLong())
                statement.bindText(4, entity.title)
                statement.bindText(5, entity.avatar)
                // Each nullable property is copied into a local `val` so Kotlin can smart-cast the
                // checked value to non-null. A null value binds SQL NULL rather than a default.
                val tmpOwnerId = entity.ownerId
                if (tmpOwnerId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, tmpOwnerId)
                }
                statement.bindLong(7, entity.memberCount.toLong())
                statement.bindLong(8, entity.maxMemberCount.toLong())
                // `isOfficial` is numeric and is stored as its numeric value. `readByMe` in branch
                // 1 is a Boolean and is mapped to 1 or 0 instead.
                statement.bindLong(9, entity.isOfficial.toLong())
                val tmpLastMessageId = entity.lastMessageId
                if (tmpLastMessageId == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, tmpLastMessageId)
                }
                statement.bindLong(11, entity.lastMessageSeq)
                statement.bindText(12, entity.lastMessageType)
                statement.bindText(13, entity.lastMessageText)
                // `lastMessageAt`, `muteAllUntil` and `pinnedAt` are bound as text and may be
                // NULL. `updatedAt` at index 26 is bound as a non-null `Long`.
                val tmpLastMessageAt = entity.lastMessageAt
                if (tmpLastMessageAt == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, tmpLastMessageAt)
                }
                statement.bindLong(15, entity.status.toLong())
                statement.bindLong(16, entity.joinMode.toLong())
                statement.bindText(17, entity.notice)
                val tmpMuteAllUntil = entity.muteAllUntil
                if (tmpMuteAllUntil == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, tmpMuteAllUntil)
                }
                statement.bindLong(19, entity.role.toLong())
                statement.bindLong(20, entity.noDisturb.toLong())
                val tmpPinnedAt = entity.pinnedAt
                if (tmpPinnedAt == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, tmpPinnedAt)
                }
                statement.bindLong(22, entity.unreadCount.toLong())
                // `lastReadMessageId` is always bound as a number. `lastMessageId` at index 10 may
                // be NULL.
                statement.bindLong(23, entity.lastReadMessageId)
                val tmpRequestId = entity.requestId
                if (tmpRequestId == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindLong(24, tmpRequestId)
                }
                val tmpRequesterId = entity.requesterId
                if (tmpRequesterId == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindLong(25, tmpRequesterId)
                }
                // Index 26 is the last placeholder of the 26-column conversation insert.
                statement.bindLong(26, entity.updatedAt)
            }
            1 -> {
                // Branch 1 fills the 24 `im_message_cache` placeholders.
                val entity = value as ImMessageCacheEntity
                statement.bindLong(1, entity.userId)
                // `messageKey` is the only non-numeric value among the first six columns and is
                // bound as text.
                statement.bindText(2, entity.messageKey)
                statement.bindLong(3, entity.messageId)
                statement.bindLong(4, entity.messageSeq)
                statement.bindLong(5, entity.conversationId)
                statement.bindLong(6, entity.senderId)
                val tmpReceiverId = entity.receiverId
                if (tmpReceiverId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, tmpReceiverId)
                }
                // `conversationType` is widened like the other Int-style counters and states that
                // follow it.
                statement.bindLong(8, entity.conversationType.toLong())
                statement.bindText(9, entity.messageType)
                statement.bindText(10, entity.content)
                val tmpContentJson = entity.contentJson
                if (tmpContentJson == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, tmpContentJson)
                }
                val tmpFallbackRequestJson = entity.fallbackRequestJson
                if (tmpFallbackRequestJson == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, tmpFallbackRequestJson)
                }
                statement.bindText(13, entity.clientMsgId)
                statement.bindLong(14, entity.status.toLong())
                statement.bindLong(15, entity.readCount.toLong())
                statement.bindLong(16, entity.deliveredCount.toLong())
                statement.bindLong(17, entity.totalReceivers.toLong())
                // true binds 1L and false binds 0L, because SQLite has no separate Boolean
                // storage.
                statement.bindLong(18, if (entity.readByMe) 1L else 0L)
                val tmpPinnedBy = entity.pinnedBy
                if (tmpPinnedBy == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindLong(19, tmpPinnedBy)
                }
                val tmpPinnedAt = entity.pinnedAt
                if (tmpPinnedAt == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, tmpPinnedAt)
                }
                val tmpCreatedAt = entity.createdAt
                if (tmpCreatedAt == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, tmpCreatedAt)
                }
                // `localSendState` is always bound as text. `localError` right after it may be
                // NULL.
                statement.bindText(22, entity.localSendState)
                val tmpLocalError = entity.localError
                if (tmpLocalError == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, tmpLocalError)
                }
                // Index 24 closes the message insert; its count matches the 24 placeholders in
                // `createQuery`.
                statement.bindLong(24, entity.updatedAt)
            }
            else -> {
                // This branch runs for any `kind` other than 0 or 1, so such an adapter expects
                // `UserEntity` values.
                val entity = value as UserEntity
                // `id` is widened to `Long` for `bindLong`. `uid` and `account` follow as non-null
                // text.
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.uid)
                statement.bindText(3, entity.account)
                val tmpName = entity.name
                if (tmpName == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, tmpName)
                }
                val tmpRealName = entity.realName
                if (tmpRealName == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, tmpRealName)
                }
                val tmpCardNo = entity.cardNo
                if (tmpCardNo == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, tmpCardNo)
                }
                val tmpPhone = entity.phone
                if (tmpPhone == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, tmpPhone)
                }
                val tmpAvatar = entity.avatar
                if (tmpAvatar == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, tmpAvatar)
                }
                // `coin`, `cash`, `freezeCoin`, `freezeCash` and `withdrawAmount` are bound as
                // doubles (SQLite REAL). `vitality`, `vipLevel` and the role and status fields are
                // bound as integers.
                statement.bindDouble(9, entity.coin)
                statement.bindDouble(10, entity.cash)
                statement.bindLong(11, entity.vitality.toLong())
                statement.bindDouble(12, entity.freezeCoin)
                statement.bindDouble(13, entity.freezeCash)
                statement.bindLong(14, entity.vipLevel.toLong())
                statement.bindDouble(15, entity.withdrawAmount)
                statement.bindLong(16, entity.role.toLong())
                statement.bindLong(17, entity.agentLevel.toLong())
                statement.bindLong(18, entity.loginType.toLong())
                statement.bindLong(19, entity.status.toLong())
                statement.bindLong(20, entity.music.toLong())
                // `channel`, `appVersion`, `code`, `parentCode` and `loginDate` are nullable text
                // and follow the same null-to-NULL pattern.
                val tmpChannel = entity.channel
                if (tmpChannel == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, tmpChannel)
                }
                val tmpAppVersion = entity.appVersion
                if (tmpAppVersion == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, tmpAppVersion)
                }
                val tmpCode = entity.code
                if (tmpCode == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, tmpCode)
                }
                val tmpParentCode = entity.parentCode
                if (tmpParentCode == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindText(24, tmpParentCode)
                }
                val tmpParentId = entity.parentId
                if (tmpParentId == null) {
                    statement.bindNull(25)
                } else {
                    // `parentId` is widened with `toLong` only after the null check, because a
                    // null value cannot be widened.
                    statement.bindLong(25, tmpParentId.toLong())
                }
                val tmpLoginDate = entity.loginDate
                if (tmpLoginDate == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindText(26, tmpLoginDate)
                }
                // `accessToken` is bound without a null check. `refreshToken` at index 28 may be
                // NULL.
                statement.bindText(27, entity.accessToken)
                val tmpRefreshToken = entity.refreshToken
                if (tmpRefreshToken == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindText(28, tmpRefreshToken)
                }
                // Index 29 is the final placeholder, matching the 29 columns of the `user` insert.
                statement.bindLong(29, entity.updatedAt)
            }
        }
    }
}
