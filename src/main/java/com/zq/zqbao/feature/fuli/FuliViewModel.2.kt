package com.zq.zqbao.feature.fuli

import android.app.Activity
import ads.AdLoader
import androidx.lifecycle.ViewModel
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.remote.model.FuliHeader
import com.zq.zqbao.data.remote.model.FuliPageResponse
import com.zq.zqbao.data.remote.model.FuliTaskFlipCardCard
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.data.remote.model.SpinPageResponse
import com.zq.zqbao.data.remote.model.normalized
import com.zq.zqbao.data.remote.websocket.SocketHelper
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import util.ErrorReporter

class FuliViewModel : ViewModel() {

    var refreshInFlight: Boolean = false
    var lastCheckTime: Long = 0L
    var claimJob: h5.r0_2? = null
    var pendingAction: h5.r0_2? = null
    var pendingDigit: Int? = null
    val fuliRepository: FuliRepository
    val adConfigStore: AdLoader
    val socketHelper: SocketHelper
    val userDao: UserDao
    val uiState: MutableStateFlow<FuliUiState>
    val eventSource: k5.P_2
    val actionSource: k5.P_2
    val uiStateFlow: k5.L_2
    val coinState: MutableStateFlow<*>
    val coinFlow: k5.L_2
    val eventFlow: k5.L_2
    val actionFlow: k5.L_2
    val flipCardState: MutableStateFlow<*>
    val flipCardFlow: k5.L_2
    val dialogState: MutableStateFlow<*>
    val dialogFlow: k5.L_2
    val adState: MutableStateFlow<*>
    val adFlow: k5.L_2
    val adEvents: k5.K_2
    val bonusState: MutableStateFlow<*>
    val bonusFlow: k5.L_2
    val headerState: MutableStateFlow<FuliHeader>
    val activeClaims: ConcurrentHashMap<String, Any>
    val pendingKeys: ConcurrentHashMap.KeySetView<String, Boolean>
    var lastPageSignature: String? = null
    val messageListener: FuliMessageListener

    companion object {
        private const val OPEN_CHEST_KEY = "open_chest"

        private const val WATCH_VIDEO_KEY = "watch_video"
        private const val HOME_REWARD_KEY = "home_reward"

        private const val OPEN_REDBAG_KEY = "open_redbag"
        private const val DEFAULT_REWARD_SCENE_KEY = "sign_ad_reward"
        private const val REWARD_VIDEO_3_KEY = "reward_video_3"

        private const val REWARD_VIDEO_5_KEY = "reward_video_5"

        @JvmStatic
        fun resolveRewardScene(item: FuliTaskItem): String {
            val key = item.taskKey.trim().lowercase(Locale.ROOT)
            val flowCode = resolveFlowCode(item.flowType, key)
            // Flow code 66 ignores jumpValue. Otherwise a non-blank jumpValue wins, and the
            // fallback by code applies only when it is blank.
            if (flowCode == 66) {
                return DEFAULT_REWARD_SCENE_KEY
            }
            var scene = item.jumpValue.trim()
            if (scene.isBlank()) {
                scene = when (flowCode) {
                    14 -> REWARD_VIDEO_3_KEY
                    15 -> REWARD_VIDEO_5_KEY
                    17 -> WATCH_VIDEO_KEY
                    else -> HOME_REWARD_KEY
                }
            }
            return scene
        }

        @JvmStatic
        fun getIntOf(map: Map<String, Any?>, vararg keys: String): Int? {
            for (k in keys) {
                // Keys whose values do not convert are skipped, and the first key that converts
                // wins.
                val v = toInteger(map[k]) ?: continue
                return v
            }
            return null
        }

        @JvmStatic
        fun getAdSessionId(map: Map<String, Any?>): String {
            // The first non-blank value wins, in the order the key spellings are listed.
            return findStringDeep(map, "adSessionId", "adSesssionId", "ad_session_id", "ad_sesssionId")
        }

        @JvmStatic
        fun findStringDeep(map: Map<String, Any?>, vararg keys: String): String {
            for (key in keys) {
                var value = ""
                val raw = map[key]
                if (raw != null) {
                    val text = raw.toString().trim()
                    if (!text.equals("null", ignoreCase = true)) value = text
                }
                if (value.isNotBlank()) return value
            }
            // search nested maps
            for (nestedValue in map.values) {
                @Suppress("UNCHECKED_CAST")
                val sub = nestedValue as? Map<String, Any?> ?: continue
                val nested = findStringDeep(sub, *keys)
                if (nested.isNotBlank()) return nested
            }
            return ""
        }

        // Like findStringDeep, but only looks at the top level of the map.
        @JvmStatic
        fun findStringShallow(map: Map<String, Any?>, vararg keys: String): String {
            for (key in keys) {
                var value = ""
                val raw = map[key]
                if (raw != null) {
                    val text = raw.toString().trim()
                    if (!text.equals("null", ignoreCase = true)) value = text
                }
                if (value.isNotBlank()) return value
            }
            return ""
        }

        // Mirrors a card position (clamped to 0..5) into slot order.
        @JvmStatic
        fun reversedSlotIndex(position: Int): Int {
            // Example: 0 gives 5, 5 gives 0, 7 clamps to 5 and gives 0, and -1 gives 5.
            return 5 - position.coerceIn(0, 5)
        }

        @JvmStatic
        fun pageSignature(response: FuliPageResponse): String {
            val f = response.normalized()
            return buildString {
                // Built from hash codes, so equal signatures do not prove equal content.
                append(f.header.hashCode())
                append('|')
                append(f.fuliConfig.hashCode())
                append('|')
                append(f.signConfig.hashCode())
                append('|')
                append(f.signState.hashCode())
                append('|')
                append(f.sectionTitle)
                append('|')
                // Tasks are sorted before hashing so their order in the response does not change
                // the signature. This uses TaskComparator(9), while applyPageResponse sorts with
                // TaskComparator(8).
                append(f.tasks.sortedWith(TaskComparator(9)).hashCode())
            }
        }

        @JvmStatic
        fun containsAnyKeyIgnoreCase(keys: List<String>, map: Map<String, Any?>): Boolean {
            // Matches case-insensitively, unlike hasAnyKey, which needs exact keys.
            return keys.any { key -> map.entries.any { it.key.equals(key, ignoreCase = true) } }
        }

        @JvmStatic
        fun describeSpinPage(response: SpinPageResponse?): String {
            if (response == null) {
                return "spinPage=null"
            }
            // Clamped at zero. With dailyTimes 3 and usedCount 5 this gives 0, while
            // remainingCount is still printed as received.
            val baseRemaining = (response.dailyTimes - response.usedCount).coerceAtLeast(0)
            return buildString {
                append("dailyTimes=").append(response.dailyTimes)
                append(", totalTimes=").append(response.totalTimes)
                append(", watchVideoGainTimes=").append(response.watchVideoGainTimes)
                append(", adGainCount=").append(response.adGainCount)
                append(", usedCount=").append(response.usedCount)
                append(", remainingCount=").append(response.remainingCount)
                append(", baseRemaining=").append(baseRemaining)
                append(", canDraw=").append(response.canDraw)
            }
        }

        @JvmStatic
        fun hasAnyKey(map: Map<String, Any?>, vararg keys: String): Boolean {
            for (key in keys) {
                if (map.containsKey(key)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun hasFlipActivity(state: FuliFlipCardState): Boolean {
            // Drawing or a result counts as activity on its own. Otherwise a single flipped slot
            // is enough.
            if (!state.isDrawing && !state.hasResult) {
                return state.slots.any { it.isFlipped }
            }
            return true
        }

        @JvmStatic
        fun isChestTask(item: FuliTaskItem): Boolean {
            val taskKey = item.taskKey.trim().lowercase(Locale.ROOT)
            val jumpValue = item.jumpValue.trim().lowercase(Locale.ROOT)
            val title = item.title.trim()
            val rightDecor = item.rightDecor.trim().lowercase(Locale.ROOT)
            val rightIconKey = item.rightIconKey.trim().lowercase(Locale.ROOT)
            // Any single signal is enough. taskKey and jumpValue must match exactly, while decor
            // and icon keys only need to contain "chest".
            return item.flowType == 21 || taskKey == "chest" || taskKey == OPEN_CHEST_KEY || jumpValue == OPEN_CHEST_KEY
                    || title.contains("\u5b9d\u7bb1") || rightDecor.contains("chest") || rightIconKey.contains("chest")
        }

        @JvmStatic
        fun isReserveTask(item: FuliTaskItem): Boolean {
            val flowCode = resolveFlowCode(item.flowType, item.taskKey)
            val taskKey = item.taskKey.trim().lowercase(Locale.ROOT)
            val jumpValue = item.jumpValue.trim().lowercase(Locale.ROOT)
            val title = item.title.trim()
            val buttonText = item.buttonText.trim()
            // Substring checks mean any key or jump value containing these words counts as a
            // reserve task.
            return flowCode == 12 || flowCode == 24 || taskKey.contains("reserve") || taskKey.contains("yuyue")
                    || jumpValue.contains("reserve") || jumpValue.contains("yuyue") || title.contains("\u9884\u7ea6")
                    || buttonText.contains("\u9884\u7ea6")
        }

        // Matches by task key, then by flow code, then by streak length for streak items (itemType 4).
        @JvmStatic
        fun matchesTask(item: FuliTaskItem, flowCode: Int, taskKey: String, streakTotal: Int): Boolean {
            val itemKey = item.taskKey.trim().lowercase(Locale.ROOT)
            if (!itemKey.equals(taskKey, ignoreCase = true)) {
                val itemFlowCode = resolveFlowCode(item.flowType, itemKey)
                if (itemFlowCode != flowCode) {
                    // Only reached when neither key nor flow code matches. Example: streakTotal 0
                    // and a grid size of 7 for flowCode give 7, so an itemType 4 item with
                    // streakTotal 7 still matches.
                    val expectedTotal = maxOf(streakTotal, gridSizeFor(flowCode))
                    // A positive streakTotal on the item wins over the grid size of its own flow
                    // code.
                    val itemTotal = item.streakTotal.takeIf { it > 0 } ?: gridSizeFor(itemFlowCode)
                    if (item.itemType != 4 || itemTotal != expectedTotal) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun parseBooleanValue(value: Any?): Boolean? {
            if (value is Boolean) {
                return value
            }
            if (value is Number) {
                // Truncates before comparing, so 0.5 becomes false.
                return value.toInt() != 0
            }
            if (value is String) {
                // Any other text gives null, not false. For example "2" gives null.
                return when (value.trim().lowercase(Locale.ROOT)) {
                    "1", "y", "yes", "true" -> true
                    "0", "n", "no", "false" -> false
                    else -> null
                }
            }
            return null
        }

        @JvmStatic
        fun isRewardVideoFlow(flowCode: Int): Boolean {
            return flowCode == 14 || flowCode == 15
        }

        @JvmStatic
        fun toDoubleValue(value: Any?): Double {
            if (value is Number) {
                return value.toDouble()
            }
            if (value is String) {
                val parsed = value.trim().toDoubleOrNull()
                if (parsed != null) {
                    return parsed
                }
            }
            // Non-numeric input gives 0.0, not null.
            return 0.0
        }

        @JvmStatic
        fun toFlipCardSlots(cards: List<FuliTaskFlipCardCard>): ArrayList<FlipCardSlot> {
            val slots = ArrayList<FlipCardSlot>()
            for (card in cards) {
                val position = card.position
                // Positions outside 0..5 are dropped, not clamped, so the result can hold fewer
                // than six slots. Duplicate positions are all kept.
                val slot = if (position >= 0 && position < 6) {
                    val index = reversedSlotIndex(card.position)
                    val status = card.status
                    // A number of 12 shows as "9", and a null number as an empty digit.
                    val digit = card.number?.coerceIn(0, 9)?.toString() ?: ""
                    FlipCardSlot(index, digit, status)
                } else {
                    null
                }
                if (slot != null) {
                    slots.add(slot)
                }
            }
            return slots
        }

        @JvmStatic
        fun toInteger(value: Any?): Int? {
            if (value is Number) {
                // 3.9 as a number gives 3, but the string "3.9" gives null.
                return value.toInt()
            }
            if (value is String) {
                return value.trim().toIntOrNull()
            }
            return null
        }

        @JvmStatic
        fun applyPageResponse(viewModel: FuliViewModel, response: FuliPageResponse, taskKey: String): List<FuliTaskItem> {
            val normalized = response.normalized()
            // Streak progress is applied before the flip-card state reads the tasks. The signature
            // is stored before uiState changes.
            val tasks = viewModel.applyStreakProgress(normalized.tasks.sortedWith(TaskComparator(8)))
            viewModel.applyFlipCardState(taskKey, tasks)
            viewModel.lastPageSignature = pageSignature(normalized)
            viewModel.headerState.value = normalized.header
            viewModel.uiState.update { state ->
                state.copy(
                    isLoading = false,
                    header = viewModel.buildVipHeader(normalized.header),
                    fuliConfig = normalized.fuliConfig,
                    signConfig = normalized.signConfig,
                    signState = normalized.signState,
                    sectionTitle = normalized.sectionTitle,
                    tasks = applyCountdownDelta(tasks, state.countdownState),
                    errorMessage = null
                )
            }
            return tasks
        }

        // Fills in the defaulted arguments of runRewardTask from the bit mask.
        @JvmStatic
        fun claimTaskReward(
            viewModel: FuliViewModel,
            item: FuliTaskItem,
            activity: Activity,
            rewardPairId: String,
            claimNow: Boolean,
            defaultMask: Int
        ) {
            // Bits select defaults: 4 blanks rewardPairId, 0x10 turns the fifth argument false,
            // and clearing 0x20 or 0x40 supplies 66 and DEFAULT_REWARD_SCENE_KEY. With mask 0 the
            // call gets rewardPairId, true, 66 and the default scene; with 0x74 it gets "", false,
            // 0 and "".
            viewModel.runRewardTask(
                item,
                activity,
                if ((defaultMask and 4) != 0) "" else rewardPairId,
                claimNow,
                (defaultMask and 0x10) == 0,
                if ((defaultMask and 0x20) == 0) 66 else 0,
                if ((defaultMask and 0x40) == 0) DEFAULT_REWARD_SCENE_KEY else ""
            )
        }

        @JvmStatic
        fun toLongValue(value: Any?): Long {
            if (value is Number) {
                return value.toLong()
            }
            if (value is String) {
                val parsedLong = value.trim().toLongOrNull()
                if (parsedLong != null) {
                    return parsedLong
                }
                // A decimal string such as "3.9" gives 3. Unparsable input gives 0, which looks
                // the same as a real zero.
                val fromDouble = value.trim().toDoubleOrNull()?.toLong()
                if (fromDouble != null) {
                    return fromDouble
                }
            }
            return 0L
        }

        @JvmStatic
        fun applyScene(viewModel: FuliViewModel, item: FuliTaskItem, scene: String): FuliTaskItem {
            val taskKey = item.taskKey.trim().lowercase(Locale.ROOT)
            // Scene precedence is the argument first, then jumpValue, then a default chosen by
            // task key.
            var resolvedScene = scene.trim()
            if (resolvedScene.isBlank()) {
                resolvedScene = item.jumpValue.trim()
            }
            if (resolvedScene.isBlank()) {
                resolvedScene = when (taskKey) {
                    OPEN_REDBAG_KEY -> OPEN_REDBAG_KEY
                    "chest", OPEN_CHEST_KEY -> OPEN_CHEST_KEY
                    else -> HOME_REWARD_KEY
                }
            }
            val flowCode = resolveFlowCode(item.flowType, item.taskKey)
            // A positive flow code is kept. Otherwise the code is looked up from the scene, with 0
            // when the lookup gives null.
            val resolvedFlowType = flowCode.takeIf { it > 0 }
                ?: ErrorReporter.flowTypeForScene(resolvedScene)
                ?: 0
            // The returned copy always has jumpType "ad".
            return item.copy(jumpType = "ad", jumpValue = resolvedScene, flowType = resolvedFlowType)
        }
    }
}
