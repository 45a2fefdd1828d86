/*
 * Bundles many small one-argument operations behind one callable type, where an integer chosen at
 * construction decides which operation every call performs. The operations include Compose effect
 * callbacks that return disposable objects, an animated content transition, a Canvas drawing of a
 * circled cross, string keys and predicates over task, rule and withdraw records, and reads and
 * deletes on the user table through an SQLiteConnection. Each call casts its untyped argument to
 * the type its branch expects and returns an untyped result, so a caller must pair each selector
 * with the matching argument type and cast the result back itself. No state is kept between calls;
 * the selector is the only field.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.a
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.app.feature.novel.ItemMapper
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.data.remote.model.WithdrawRecordItem
import com.zq.zqbao.data.remote.response.ApiResponse
import com.zq.zqbao.feature.eat.RewardAdDisposable
import com.zq.zqbao.feature.walker.WalkerRewardAdDisposable
import com.zq.zqbao.feature.walker.WalkerRuleItem
import eligibility.isEligible
import element.Element
import item.Item
import lookup.serializerOrNull
import mapping.map
import coroutines.Tagged
import taggedvalue.TaggedValue

/**
 * The selector never changes after construction, so one instance always runs the same branch and
 * can be passed wherever a function of type (Any?) -> Any? is expected. Values 0 through 24 pick
 * their own branches; any other value, negative ones included, falls to the final branch.
 */
class RequestOptions(@JvmField val selector: Int) : (Any?) -> Any? {
    /**
     * Every branch but two casts with as, so an argument of the wrong type throws
     * ClassCastException, and a null argument throws for any branch whose target type is non-null.
     * Only branches 14 and 19 accept any value, null included. Generic casts such as
     * ApiResponse<*> or Tagged<String> check only the outer class at runtime.
     */
    override fun invoke(selectorValue: Any?): Any? = when (selector) {
        // The scope is only cast to check its type and is never read; each call builds a new
        // FuliDisposableResult(3).
        0 -> (selectorValue as DisposableEffectScope).let { FuliDisposableResult(3) }
        // Case-sensitive prefix test: "flip:abc" and "flip:" give true, while "Flip:abc", "flip"
        // and "" give false.
        1 -> (selectorValue as String).startsWith("flip:")
        // Joins five task fields with colons in a fixed order, so two tasks give the same string
        // only when all five fields render the same; a null field appears as the text null.
        2 -> (selectorValue as FuliTaskItem).let { "${it.id}:${it.taskKey}:${it.flowType}:${it.actionStatus}:${it.interstitialEnabled}" }
        // Runs the same prefix test as selector 1.
        3 -> (selectorValue as String).startsWith("flip:")
        // Integer negation: 5 gives -5 and 0 gives 0, but Int.MIN_VALUE wraps and stays
        // Int.MIN_VALUE because its positive value does not fit in an Int.
        4 -> -(selectorValue as Int)
        // Builds the enter and exit pair for an animated content swap. New content slides in
        // vertically from an offset that ItemMapper(18) computes from the content height, while it
        // fades in. Old content slides out and fades out. All four animations use tween(360), so
        // they start and end together after 360 ms.
        5 -> (selectorValue as AnimatedContentTransitionScope<*>).run {
            @Suppress("UNCHECKED_CAST")
            slideInVertically(tween(360), ItemMapper(18) as (Int) -> Int) + fadeIn(tween(360)) togetherWith
                // The target offset is minus the full height, so the old content moves upward by
                // exactly its own height while it fades out.
                slideOutVertically(tween(360)) { -it } + fadeOut(tween(360))
        }
        // Like selector 0, the scope is ignored and a fresh RewardAdDisposable(1) is returned on
        // each call.
        6 -> (selectorValue as DisposableEffectScope).let { RewardAdDisposable(1) }
        // Same shape as selector 6 but passes 2, so the two selectors yield disposables that
        // differ only in that argument.
        7 -> (selectorValue as DisposableEffectScope).let { RewardAdDisposable(2) }
        // The response is cast but its contents are discarded; every call returns Unit.
        8 -> (selectorValue as ApiResponse<*>).let { Unit }
        // A new WalkerRewardAdDisposable is created on every call; the scope is not read.
        9 -> (selectorValue as DisposableEffectScope).let { WalkerRewardAdDisposable() }
        // Returns the rule's text property unchanged.
        10 -> (selectorValue as WalkerRuleItem).text
        // Draws a white cross inside a white ring, all scaled to the current draw size, so the
        // icon grows and shrinks with its layout bounds.
        11 -> (selectorValue as DrawScope).run {
            // Stroke width is 9% of the width; a 100 by 100 area gives a 9 px stroke for both the
            // ring and the cross.
            val strokeWidth = size.width * 0.09f
            // The radius subtracts half the stroke because a stroke is centered on the path. For
            // 100 by 100 the radius is 50 - 4.5 = 45.5, so the outer edge of the ring lands
            // exactly on the bounds. Using minDimension keeps the ring inside the shorter side
            // when the area is not square.
            drawCircle(
                color = Color.White,
                radius = size.minDimension / 2f - strokeWidth / 2f,
                style = Stroke(width = strokeWidth)
            )
            // The first diagonal runs from 32% to 68% on both axes, so 100 by 100 gives (32,32) to
            // (68,68). Round caps add half a stroke at each end, and the line still stays well
            // inside the ring.
            drawLine(
                color = Color.White,
                start = Offset(size.width * 0.32f, size.height * 0.32f),
                end = Offset(size.width * 0.68f, size.height * 0.68f),
                strokeWidth = strokeWidth,
                cap = StrokeCap.Round
            )
            // The mirrored diagonal runs from (68,32) to (32,68) for 100 by 100. It crosses the
            // first one at the center to complete the cross.
            drawLine(
                color = Color.White,
                start = Offset(size.width * 0.68f, size.height * 0.32f),
                end = Offset(size.width * 0.32f, size.height * 0.68f),
                strokeWidth = strokeWidth,
                cap = StrokeCap.Round
            )
        }
        // Renders an entry as key=value, so ("a", 1) gives "a=1". A null key or value prints as
        // null, for example "null=1".
        12 -> (selectorValue as Map.Entry<*, *>).let { "${it.key}=${it.value}" }
        // Produces the same key=value text as selector 12.
        13 -> (selectorValue as Map.Entry<*, *>).let { "${it.key}=${it.value}" }
        // True only for null; any other value, including an empty string or 0, gives false.
        14 -> selectorValue == null
        // A Tagged value that is not a TaggedValue yields null instead of throwing. A non-Tagged
        // argument or null still throws, because of the first cast.
        15 -> (selectorValue as Tagged<String>) as? TaggedValue<String>
        // Reads the single user row with the largest updatedAt and maps it to a UserEntity. It
        // returns null when the table is empty.
        16 -> (selectorValue as SQLiteConnection).let { connection ->
            val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM user ORDER BY updatedAt DESC LIMIT 1")
            // The try/finally closes the prepared statement on every path, whether the read
            // returns normally or a lookup or getter throws.
            try {
                // Column positions are looked up by name, so the mapping does not depend on the
                // order of columns in the table. If any listed column is missing, a throw happens
                // before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfRealName: Int = getColumnIndexOrThrow(_stmt, "realName")
                val _columnIndexOfCardNo: Int = getColumnIndexOrThrow(_stmt, "cardNo")
                val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
                val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
                val _columnIndexOfCoin: Int = getColumnIndexOrThrow(_stmt, "coin")
                val _columnIndexOfCash: Int = getColumnIndexOrThrow(_stmt, "cash")
                val _columnIndexOfVitality: Int = getColumnIndexOrThrow(_stmt, "vitality")
                val _columnIndexOfFreezeCoin: Int = getColumnIndexOrThrow(_stmt, "freezeCoin")
                val _columnIndexOfFreezeCash: Int = getColumnIndexOrThrow(_stmt, "freezeCash")
                val _columnIndexOfVipLevel: Int = getColumnIndexOrThrow(_stmt, "vipLevel")
                val _columnIndexOfWithdrawAmount: Int = getColumnIndexOrThrow(_stmt, "withdrawAmount")
                val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
                val _columnIndexOfAgentLevel: Int = getColumnIndexOrThrow(_stmt, "agentLevel")
                val _columnIndexOfLoginType: Int = getColumnIndexOrThrow(_stmt, "loginType")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfMusic: Int = getColumnIndexOrThrow(_stmt, "music")
                val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
                val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(_stmt, "appVersion")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfParentCode: Int = getColumnIndexOrThrow(_stmt, "parentCode")
                val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
                val _columnIndexOfLoginDate: Int = getColumnIndexOrThrow(_stmt, "loginDate")
                val _columnIndexOfAccessToken: Int = getColumnIndexOrThrow(_stmt, "accessToken")
                val _columnIndexOfRefreshToken: Int = getColumnIndexOrThrow(_stmt, "refreshToken")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                // step() returns false when the query yields no row, which makes the result null.
                // Because of LIMIT 1 and the single step, at most one row is ever read.
                val _result: UserEntity? = if (_stmt.step()) {
                    val _tmpId: Int
                    // Integer columns are read as Long and narrowed with toInt(), which keeps only
                    // the low 32 bits. A stored 4294967297 would therefore become 1.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpUid: String
                    // uid, account and accessToken are read without an isNull check because the
                    // entity declares them non-null; only the columns declared nullable are
                    // guarded.
                    _tmpUid = _stmt.getText(_columnIndexOfUid)
                    val _tmpAccount: String
                    _tmpAccount = _stmt.getText(_columnIndexOfAccount)
                    // Each nullable column checks isNull first, so an SQL NULL becomes a Kotlin
                    // null instead of being passed to getText.
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                         _tmpName = null
                    } else {
                         _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpRealName: String?
                    if (_stmt.isNull(_columnIndexOfRealName)) {
                         _tmpRealName = null
                    } else {
                         _tmpRealName = _stmt.getText(_columnIndexOfRealName)
                    }
                    val _tmpCardNo: String?
                    if (_stmt.isNull(_columnIndexOfCardNo)) {
                         _tmpCardNo = null
                    } else {
                         _tmpCardNo = _stmt.getText(_columnIndexOfCardNo)
                    }
                    val _tmpPhone: String?
                    if (_stmt.isNull(_columnIndexOfPhone)) {
                         _tmpPhone = null
                    } else {
                         _tmpPhone = _stmt.getText(_columnIndexOfPhone)
                    }
                    val _tmpAvatar: String?
                    if (_stmt.isNull(_columnIndexOfAvatar)) {
                         _tmpAvatar = null
                    } else {
                         _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
                    }
                    // Money-like columns such as coin, cash and the frozen amounts are read as
                    // Double, so fractional amounts keep their binary floating-point value.
                    val _tmpCoin: Double
                    _tmpCoin = _stmt.getDouble(_columnIndexOfCoin)
                    val _tmpCash: Double
                    _tmpCash = _stmt.getDouble(_columnIndexOfCash)
                    val _tmpVitality: Int
                    _tmpVitality = _stmt.getLong(_columnIndexOfVitality).toInt()
                    val _tmpFreezeCoin: Double
                    _tmpFreezeCoin = _stmt.getDouble(_columnIndexOfFreezeCoin)
                    val _tmpFreezeCash: Double
                    _tmpFreezeCash = _stmt.getDouble(_columnIndexOfFreezeCash)
                    val _tmpVipLevel: Int
                    _tmpVipLevel = _stmt.getLong(_columnIndexOfVipLevel).toInt()
                    val _tmpWithdrawAmount: Double
                    _tmpWithdrawAmount = _stmt.getDouble(_columnIndexOfWithdrawAmount)
                    val _tmpRole: Int
                    _tmpRole = _stmt.getLong(_columnIndexOfRole).toInt()
                    val _tmpAgentLevel: Int
                    _tmpAgentLevel = _stmt.getLong(_columnIndexOfAgentLevel).toInt()
                    val _tmpLoginType: Int
                    _tmpLoginType = _stmt.getLong(_columnIndexOfLoginType).toInt()
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpMusic: Int
                    _tmpMusic = _stmt.getLong(_columnIndexOfMusic).toInt()
                    val _tmpChannel: String?
                    if (_stmt.isNull(_columnIndexOfChannel)) {
                         _tmpChannel = null
                    } else {
                         _tmpChannel = _stmt.getText(_columnIndexOfChannel)
                    }
                    val _tmpAppVersion: String?
                    if (_stmt.isNull(_columnIndexOfAppVersion)) {
                         _tmpAppVersion = null
                    } else {
                         _tmpAppVersion = _stmt.getText(_columnIndexOfAppVersion)
                    }
                    val _tmpCode: String?
                    if (_stmt.isNull(_columnIndexOfCode)) {
                         _tmpCode = null
                    } else {
                         _tmpCode = _stmt.getText(_columnIndexOfCode)
                    }
                    val _tmpParentCode: String?
                    if (_stmt.isNull(_columnIndexOfParentCode)) {
                         _tmpParentCode = null
                    } else {
                         _tmpParentCode = _stmt.getText(_columnIndexOfParentCode)
                    }
                    // parentId is the only nullable integer column; a NULL stays null rather than
                    // becoming 0.
                    val _tmpParentId: Int?
                    if (_stmt.isNull(_columnIndexOfParentId)) {
                         _tmpParentId = null
                    } else {
                         _tmpParentId = _stmt.getLong(_columnIndexOfParentId).toInt()
                    }
                    val _tmpLoginDate: String?
                    if (_stmt.isNull(_columnIndexOfLoginDate)) {
                         _tmpLoginDate = null
                    } else {
                         _tmpLoginDate = _stmt.getText(_columnIndexOfLoginDate)
                    }
                    val _tmpAccessToken: String
                    _tmpAccessToken = _stmt.getText(_columnIndexOfAccessToken)
                    val _tmpRefreshToken: String?
                    if (_stmt.isNull(_columnIndexOfRefreshToken)) {
                         _tmpRefreshToken = null
                    } else {
                         _tmpRefreshToken = _stmt.getText(_columnIndexOfRefreshToken)
                    }
                    val _tmpUpdatedAt: Long
                    // updatedAt is kept as a full Long because it is the column the query sorts
                    // by; narrowing it would lose the ordering.
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    // Named arguments tie each temporary to its entity property, so the order of
                    // reads above can change without misassigning fields.
                    UserEntity(
                        id = _tmpId,
                        uid = _tmpUid,
                        account = _tmpAccount,
                        name = _tmpName,
                        realName = _tmpRealName,
                        cardNo = _tmpCardNo,
                        phone = _tmpPhone,
                        avatar = _tmpAvatar,
                        coin = _tmpCoin,
                        cash = _tmpCash,
                        vitality = _tmpVitality,
                        freezeCoin = _tmpFreezeCoin,
                        freezeCash = _tmpFreezeCash,
                        vipLevel = _tmpVipLevel,
                        withdrawAmount = _tmpWithdrawAmount,
                        role = _tmpRole,
                        agentLevel = _tmpAgentLevel,
                        loginType = _tmpLoginType,
                        status = _tmpStatus,
                        music = _tmpMusic,
                        channel = _tmpChannel,
                        appVersion = _tmpAppVersion,
                        code = _tmpCode,
                        parentCode = _tmpParentCode,
                        parentId = _tmpParentId,
                        loginDate = _tmpLoginDate,
                        accessToken = _tmpAccessToken,
                        refreshToken = _tmpRefreshToken,
                        updatedAt = _tmpUpdatedAt
                    )
                } else {
                    // An empty user table ends here, and the caller receives null instead of an
                    // exception.
                    null
                }
                _result
            } finally {
                // Closing comes after _result is computed, so the entity is fully built from the
                // row before the statement is released.
                _stmt.close()
            }
        }
        // Runs the same query and row mapping as selector 16. Any change to the user table columns
        // or to UserEntity has to be made in both branches for their results to stay the same.
        17 -> (selectorValue as SQLiteConnection).let { connection ->
            val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM user ORDER BY updatedAt DESC LIMIT 1")
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfRealName: Int = getColumnIndexOrThrow(_stmt, "realName")
                val _columnIndexOfCardNo: Int = getColumnIndexOrThrow(_stmt, "cardNo")
                val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
                val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
                val _columnIndexOfCoin: Int = getColumnIndexOrThrow(_stmt, "coin")
                val _columnIndexOfCash: Int = getColumnIndexOrThrow(_stmt, "cash")
                val _columnIndexOfVitality: Int = getColumnIndexOrThrow(_stmt, "vitality")
                val _columnIndexOfFreezeCoin: Int = getColumnIndexOrThrow(_stmt, "freezeCoin")
                val _columnIndexOfFreezeCash: Int = getColumnIndexOrThrow(_stmt, "freezeCash")
                val _columnIndexOfVipLevel: Int = getColumnIndexOrThrow(_stmt, "vipLevel")
                val _columnIndexOfWithdrawAmount: Int = getColumnIndexOrThrow(_stmt, "withdrawAmount")
                val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
                val _columnIndexOfAgentLevel: Int = getColumnIndexOrThrow(_stmt, "agentLevel")
                val _columnIndexOfLoginType: Int = getColumnIndexOrThrow(_stmt, "loginType")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfMusic: Int = getColumnIndexOrThrow(_stmt, "music")
                val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
                val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(_stmt, "appVersion")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfParentCode: Int = getColumnIndexOrThrow(_stmt, "parentCode")
                val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
                val _columnIndexOfLoginDate: Int = getColumnIndexOrThrow(_stmt, "loginDate")
                val _columnIndexOfAccessToken: Int = getColumnIndexOrThrow(_stmt, "accessToken")
                val _columnIndexOfRefreshToken: Int = getColumnIndexOrThrow(_stmt, "refreshToken")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                // As in selector 16, a false step means the table has no rows, and the result is
                // null.
                val _result: UserEntity? = if (_stmt.step()) {
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpUid: String
                    _tmpUid = _stmt.getText(_columnIndexOfUid)
                    val _tmpAccount: String
                    _tmpAccount = _stmt.getText(_columnIndexOfAccount)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                         _tmpName = null
                    } else {
                         _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpRealName: String?
                    if (_stmt.isNull(_columnIndexOfRealName)) {
                         _tmpRealName = null
                    } else {
                         _tmpRealName = _stmt.getText(_columnIndexOfRealName)
                    }
                    val _tmpCardNo: String?
                    if (_stmt.isNull(_columnIndexOfCardNo)) {
                         _tmpCardNo = null
                    } else {
                         _tmpCardNo = _stmt.getText(_columnIndexOfCardNo)
                    }
                    val _tmpPhone: String?
                    if (_stmt.isNull(_columnIndexOfPhone)) {
                         _tmpPhone = null
                    } else {
                         _tmpPhone = _stmt.getText(_columnIndexOfPhone)
                    }
                    val _tmpAvatar: String?
                    if (_stmt.isNull(_columnIndexOfAvatar)) {
                         _tmpAvatar = null
                    } else {
                         _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
                    }
                    val _tmpCoin: Double
                    _tmpCoin = _stmt.getDouble(_columnIndexOfCoin)
                    val _tmpCash: Double
                    _tmpCash = _stmt.getDouble(_columnIndexOfCash)
                    val _tmpVitality: Int
                    _tmpVitality = _stmt.getLong(_columnIndexOfVitality).toInt()
                    val _tmpFreezeCoin: Double
                    _tmpFreezeCoin = _stmt.getDouble(_columnIndexOfFreezeCoin)
                    val _tmpFreezeCash: Double
                    _tmpFreezeCash = _stmt.getDouble(_columnIndexOfFreezeCash)
                    val _tmpVipLevel: Int
                    _tmpVipLevel = _stmt.getLong(_columnIndexOfVipLevel).toInt()
                    val _tmpWithdrawAmount: Double
                    _tmpWithdrawAmount = _stmt.getDouble(_columnIndexOfWithdrawAmount)
                    val _tmpRole: Int
                    _tmpRole = _stmt.getLong(_columnIndexOfRole).toInt()
                    val _tmpAgentLevel: Int
                    _tmpAgentLevel = _stmt.getLong(_columnIndexOfAgentLevel).toInt()
                    val _tmpLoginType: Int
                    _tmpLoginType = _stmt.getLong(_columnIndexOfLoginType).toInt()
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpMusic: Int
                    _tmpMusic = _stmt.getLong(_columnIndexOfMusic).toInt()
                    val _tmpChannel: String?
                    if (_stmt.isNull(_columnIndexOfChannel)) {
                         _tmpChannel = null
                    } else {
                         _tmpChannel = _stmt.getText(_columnIndexOfChannel)
                    }
                    val _tmpAppVersion: String?
                    if (_stmt.isNull(_columnIndexOfAppVersion)) {
                         _tmpAppVersion = null
                    } else {
                         _tmpAppVersion = _stmt.getText(_columnIndexOfAppVersion)
                    }
                    val _tmpCode: String?
                    if (_stmt.isNull(_columnIndexOfCode)) {
                         _tmpCode = null
                    } else {
                         _tmpCode = _stmt.getText(_columnIndexOfCode)
                    }
                    val _tmpParentCode: String?
                    if (_stmt.isNull(_columnIndexOfParentCode)) {
                         _tmpParentCode = null
                    } else {
                         _tmpParentCode = _stmt.getText(_columnIndexOfParentCode)
                    }
                    val _tmpParentId: Int?
                    if (_stmt.isNull(_columnIndexOfParentId)) {
                         _tmpParentId = null
                    } else {
                         _tmpParentId = _stmt.getLong(_columnIndexOfParentId).toInt()
                    }
                    val _tmpLoginDate: String?
                    if (_stmt.isNull(_columnIndexOfLoginDate)) {
                         _tmpLoginDate = null
                    } else {
                         _tmpLoginDate = _stmt.getText(_columnIndexOfLoginDate)
                    }
                    val _tmpAccessToken: String
                    _tmpAccessToken = _stmt.getText(_columnIndexOfAccessToken)
                    val _tmpRefreshToken: String?
                    if (_stmt.isNull(_columnIndexOfRefreshToken)) {
                         _tmpRefreshToken = null
                    } else {
                         _tmpRefreshToken = _stmt.getText(_columnIndexOfRefreshToken)
                    }
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    UserEntity(
                        id = _tmpId,
                        uid = _tmpUid,
                        account = _tmpAccount,
                        name = _tmpName,
                        realName = _tmpRealName,
                        cardNo = _tmpCardNo,
                        phone = _tmpPhone,
                        avatar = _tmpAvatar,
                        coin = _tmpCoin,
                        cash = _tmpCash,
                        vitality = _tmpVitality,
                        freezeCoin = _tmpFreezeCoin,
                        freezeCash = _tmpFreezeCash,
                        vipLevel = _tmpVipLevel,
                        withdrawAmount = _tmpWithdrawAmount,
                        role = _tmpRole,
                        agentLevel = _tmpAgentLevel,
                        loginType = _tmpLoginType,
                        status = _tmpStatus,
                        music = _tmpMusic,
                        channel = _tmpChannel,
                        appVersion = _tmpAppVersion,
                        code = _tmpCode,
                        parentCode = _tmpParentCode,
                        parentId = _tmpParentId,
                        loginDate = _tmpLoginDate,
                        accessToken = _tmpAccessToken,
                        refreshToken = _tmpRefreshToken,
                        updatedAt = _tmpUpdatedAt
                    )
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Removes every row from the user table. There is no WHERE clause, so no row survives.
        18 -> (selectorValue as SQLiteConnection).let { connection ->
            val _stmt: SQLiteStatement = connection.prepare("DELETE FROM user")
            try {
                // A single step() executes the delete; its boolean result is ignored because a
                // DELETE returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // Returns Unit whether zero or many rows were removed. An already empty table is not
            // an error.
            Unit
        }
        // Identity: returns the argument unchanged, including null, without any cast.
        19 -> selectorValue
        // True only for a positive flowType; 0 and negative values give false.
        20 -> (selectorValue as FuliTaskItem).flowType > 0
        // A serializer found by lookup wins. When none exists, the item is wrapped in an Element
        // only if isEligible() holds; otherwise the result is null.
        21 -> (selectorValue as Item).run {
            serializerOrNull()
                ?: if (isEligible()) Element(this) else null
        }
        // Picks a value in the same order as selector 21, then applies map() to it. The safe call
        // means that when no value was found, the result is null and map() is never called.
        22 -> (selectorValue as Item).run {
            (serializerOrNull() ?: if (isEligible()) Element(this) else null)?.map()
        }
        23 -> a(selectorValue as MutableCreationExtras)
        // Returns the record's id as stored. For the final branch, any unlisted selector also
        // takes a WithdrawRecordItem but discards it and returns Unit.
        24 -> (selectorValue as WithdrawRecordItem).id
        else -> (selectorValue as WithdrawRecordItem).let { Unit }
    }
}
