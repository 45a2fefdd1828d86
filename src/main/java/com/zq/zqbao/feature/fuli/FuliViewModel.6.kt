package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.RewardCache
import com.google.gson.Gson
import com.zq.zqbao.ad.AdRewardOverlayActivity
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.data.remote.websocket.SocketHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.AppPreferences

private const val prefsName = "fuli_flip_card_state"

private const val prefsKeyState = "state"

private const val prefsKeyCompleteRewardConsumed = "complete_reward_consumed_key"

private const val dayPattern = "yyyyMMdd"

private const val baseDigit = "0"

private const val eventFuliTaskPurchase = 10025

private const val eventFuliComplete = 10026

private const val completeRewardSourceFinal = "flip_card_complete_claim"

private const val defaultPurchaseTitle = "收益1.5倍"

private const val defaultPurchaseDiscountTitle = "收益2.0倍"

class FuliViewModel(
    val fuliRepository: FuliRepository,
    val appPreferences: AppPreferences,
    val socketHelper: SocketHelper,
    val appContext: Context,
) : ViewModel() {
    var isClaimPending: Boolean = false
    var pendingCardPosition: Int? = null
    var currentSceneId: String? = null
    var activeJob: TaskClaimSession? = null
    var pendingCashReward: TaskClaimSession? = null
    var claimJob: Job? = null
    val _uiState: MutableStateFlow<FuliUiState>
    val uiState: StateFlow<FuliUiState>
    val _events: MutableSharedFlow<Any>
    val _streakRewardDialog: MutableStateFlow<FuliStreakRewardDialogState?>
    val streakRewardDialog: StateFlow<FuliStreakRewardDialogState?>
    val flipCardState: StateFlow<FuliFlipCardState>
    val flipCards: StateFlow<List<FuliFlipCardOpenCard>>
    val _coinBalance: MutableStateFlow<Double>
    val coinBalance: StateFlow<Double>
    val _cashBalance: MutableStateFlow<Double>
    val cashBalance: StateFlow<Double>
    val _soundEnabled: MutableStateFlow<Boolean>
    val soundEnabled: StateFlow<Boolean>
    val _isTaskRunning: MutableStateFlow<Boolean>
    val isTaskRunning: StateFlow<Boolean>
    val gson = Gson()
    val _flipCardState: MutableStateFlow<FuliFlipCardState>
    val pendingSessions = ConcurrentHashMap<String, TaskClaimSession>()
    val pendingKeys: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    val requestMsgIds = ConcurrentHashMap<String, String>()
    val pendingFlags = ConcurrentHashMap<String, Any>()
    val claimedSessions: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    val completedSessions: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    val claimedTaskKeys: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

    fun showStreakRewardDialog(
        adSessionId: String,
        flowType: Int,
        streakTarget: Int,
        coinAmount: Double,
        cashAmount: Double,
        source: String,
        title: String,
        fromCompletion: Boolean = false
    ): Boolean {
        val sessionId = adSessionId.trim()
        // The trimmed id is the session key; blank ids, non-positive coin amounts and sessions
        // RewardCache already handled are rejected.
        if (sessionId.isBlank() || coinAmount <= 0.0 || RewardCache.isHandled(sessionId)) return false
        // The same session already open is ignored, so the event is not reported twice.
        if (_streakRewardDialog.value?.adSessionId == sessionId) return false
        reportEvent(
            eventFuliTaskPurchase,
            "source=$source,adSessionId=$sessionId,flowType=$flowType,streakTarget=$streakTarget," +
                "coinAmount=$coinAmount,cashAmount=$cashAmount"
        )
        val dialogTitle = if (title.isBlank()) {
            // Without a title, flowType 15 or a streak target of 5 or more gets the discount
            // title; flowType 3 with target 4 gets the plain one.
            if (flowType != 15 && streakTarget < 5) defaultPurchaseTitle else defaultPurchaseDiscountTitle
        } else {
            title
        }
        _streakRewardDialog.value = FuliStreakRewardDialogState(
            sessionId, flowType, streakTarget, coinAmount, cashAmount, dialogTitle, source, fromCompletion
        )
        refreshWallet(true)
        loadTasks()
        return true
    }

    fun resetFlipCards() {
        val newState = newSessionState(todayDate()).copy(
            taskCompletedAt = System.currentTimeMillis()
        )
        claimedSessions.clear()
        completedSessions.clear()
        // Only flip-card keys are released; other task overlays stay marked as shown.
        claimedTaskKeys.removeIf { it.startsWith("flip_card_task:") }
        // Clearing the consumed day lets the completion reward be claimed again after a reset,
        // even on the same day.
        sharedPrefs().edit().remove(prefsKeyCompleteRewardConsumed).apply()
        // Cancelled so an in-flight claim cannot act on the state that replaces it.
        claimJob?.cancel()
        claimJob = null
        _flipCardState.value = newState
        saveState(newState)
    }

    fun startTaskReward(
        task: FuliTaskItem,
        activity: Activity,
        onFinished: () -> Unit
    ) {
        // While a task is running the call returns at once and onFinished is not invoked.
        if (_isTaskRunning.value) return
        viewModelScope.launch {
            requestTaskAd(activity, task.taskKey.orEmpty())
            // Runs after the ad flow returns, whatever its outcome.
            onFinished()
        }
    }

    fun saveState(state: FuliFlipCardState) {
        // The countdown is never persisted; a restored state always starts at zero seconds.
        val copied = state.copy(nextRoundRemainingSeconds = 0L)
        sharedPrefs()
            .edit()
            .putString(prefsKeyState, gson.toJson(copied))
            .apply()
    }

    fun sharedPrefs(): SharedPreferences =
        appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * Only the exact value "1", after trimming, enables the feature; blank or anything else
     * disables it.
     */
    fun isFlipCardEnabled(): Boolean = appPreferences.getFlipCardSwitch().trim() == "1"

    fun showRewardOverlay(taskId: String, overlayText: String) {
        val trimmed = overlayText.trim()
        if (trimmed.isBlank()) return
        // With a blank task id the text itself is the key, so identical texts are shown once.
        val key = taskId.trim().ifBlank { trimmed }
        // add returns false for a key already present, so each key shows its prompt once until the
        // set is cleared.
        if (!claimedTaskKeys.add(key)) return
        AdRewardOverlayActivity.showPrompt(appContext, trimmed)
    }

    fun claimCompleteReward(coinAmount: Double) {
        // A non-positive argument falls back to the coin amount held in the flip-card state.
        val amount = if (coinAmount > 0.0) coinAmount else _flipCardState.value.coinAmount
        // Negative amounts clamp to 0 and fractions are dropped: 12.7 gives 12, while 0.4 gives 0
        // and returns before anything is marked consumed.
        val floored = Math.floor(if (amount < 0.0) 0.0 else amount)
        if (floored <= 0.0) return
        val day = _flipCardState.value.day.trim().ifBlank { todayDate() }
        val dayKey = day.trim()
        // The completion reward may only be claimed once per day.
        val consumed = if (dayKey.isBlank()) {
            false
        } else {
            (sharedPrefs().getString(prefsKeyCompleteRewardConsumed, "") ?: "") == dayKey
        }
        if (consumed) return
        // The day is stored as consumed before the reward is shown, so a second call the same day
        // returns early even if neither overlay appears.
        val consumedKey = day.trim().ifBlank { todayDate() }
        completedSessions.add(consumedKey)
        sharedPrefs().edit().putString(prefsKeyCompleteRewardConsumed, consumedKey).apply()
        val sessionId = "flip_card_complete_claim_$day"
        reportEvent(
            eventFuliComplete,
            "source=flip_card_complete_claim,coinAmount=$floored,adSessionId=$sessionId"
        )
        // When the reward overlay cannot be shown, a popup for the same session is shown instead.
        if (!AdRewardOverlayActivity.tryShowReward(
                appContext, floored, 0.0, sessionId, completeRewardSourceFinal, true, true
            )
        ) {
            AdRewardOverlayActivity.showPopup(appContext, sessionId)
        }
        refreshWallet(true)
        loadTasks()
    }

    suspend fun requestTaskAd(activity: Activity, taskKey: String) =
        requestTaskAdOutcome(activity, taskKey).value

    suspend fun requestTaskAdOutcome(activity: Activity, taskKey: String): TaskAdOutcome =
        withContext(Dispatchers.Main) {
            AdRewardOverlayActivity.showTaskAd(activity, taskKey)
        }

    // Applies a pushed config update to the matching tasks; returns whether any task changed.
    fun applyTaskConfigUpdate(payload: Map<String, Any?>): Boolean {
        val taskKey = firstNonBlankValue(payload, "taskKey", "task_key", "key")
        if (taskKey.isBlank()) return false
        // Presence decides replacement: a payload carrying config_values replaces the item's map
        // even when it is empty or not a map, since both parse to an empty map.
        val hasConfigValues = containsAnyKey(payload, "config_values", "configValues")
        val rawConfigValues = payload["config_values"] ?: payload["configValues"]
        // Keys are trimmed; entries with blank names or null values are dropped.
        val configValues: Map<String, Any> = (rawConfigValues as? Map<*, *>)?.entries?.mapNotNull { (key, value) ->
            val name = key?.toString()?.trim().orEmpty()
            if (name.isNotBlank() && value != null) name to value else null
        }?.toMap() ?: emptyMap()

        val titleConfigKeys = listOf("title_config_value", "titleConfigValue")
        val titleKeys = listOf("title", "titleConfigValue", "title_config_value")
        val subTitleConfigKeys = listOf(
            "sub_title_config_value", "subTitleConfigValue", "subtitle_config_value", "subtitleConfigValue"
        )
        val subTitleKeys = listOf(
            "subTitle", "subtitle", "sub_title", "subTitleConfigValue",
            "subtitleConfigValue", "sub_title_config_value", "subtitle_config_value"
        )
        val contentConfigKeys = listOf("content_config_value", "contentConfigValue")
        val contentKeys = listOf("content", "contentConfigValue", "content_config_value")
        val tipTextConfigKeys = listOf(
            "tip_text_config_value", "tipTextConfigValue", "tip_config_value", "tipConfigValue"
        )
        val tipTextKeys = listOf(
            "tipText", "tip_text", "tip", "tipTextConfigValue", "tip_text_config_value", "tip_config_value"
        )
        val badgeTextConfigKeys = listOf(
            "badge_text_config_value", "badgeTextConfigValue", "badge_config_value", "badgeConfigValue"
        )
        val badgeTextKeys = listOf(
            "badgeText", "badge_text", "badge", "reward", "coinReward",
            "badgeTextConfigValue", "badge_text_config_value", "badge_config_value"
        )
        val multiplierTextConfigKeys = listOf(
            "multiplier_text_config_value", "multiplierTextConfigValue",
            "multiplier_config_value", "multiplierConfigValue"
        )
        val multiplierTextKeys = listOf(
            "multiplierText", "multiplier_text", "multiplier",
            "multiplierTextConfigValue", "multiplier_text_config_value", "multiplier_config_value"
        )
        val progressLabelConfigKeys = listOf(
            "progress_label_config_value", "progressLabelConfigValue",
            "progress_config_value", "progressConfigValue"
        )
        val progressLabelKeys = listOf(
            "progressLabel", "progress_label", "progress", "progressLabelConfigValue",
            "progress_label_config_value", "progress_config_value"
        )

        val configValue = firstNonBlankValue(payload, "config_value", "configValue")
        val title = firstNonBlankValue(payload, "title")
        val subTitle = firstNonBlankValue(payload, "subTitle", "subtitle", "sub_title")
        val content = firstNonBlankValue(payload, "content")
        val tipText = firstNonBlankValue(payload, "tipText", "tip_text")
        val badgeText = firstNonBlankValue(payload, "badgeText", "badge_text")
        val multiplierText = firstNonBlankValue(payload, "multiplierText", "multiplier_text")
        val progressLabel = firstNonBlankValue(payload, "progressLabel", "progress_label")
        val titleConfigValue = resolveConfigText(payload, configValues, titleConfigKeys, titleKeys)
        val subTitleConfigValue = resolveConfigText(payload, configValues, subTitleConfigKeys, subTitleKeys)
        val contentConfigValue = resolveConfigText(payload, configValues, contentConfigKeys, contentKeys)
        val tipTextConfigValue = resolveConfigText(payload, configValues, tipTextConfigKeys, tipTextKeys)
        val badgeTextConfigValue = resolveConfigText(payload, configValues, badgeTextConfigKeys, badgeTextKeys)
        val multiplierTextConfigValue =
            resolveConfigText(payload, configValues, multiplierTextConfigKeys, multiplierTextKeys)
        val progressLabelConfigValue =
            resolveConfigText(payload, configValues, progressLabelConfigKeys, progressLabelKeys)

        // The has-flags test key presence, not value: a key sent with a blank value clears that
        // field to an empty string, while an absent key keeps the item's current value.
        val hasConfigValue = containsAnyKey(payload, "config_value", "configValue")
        val hasTitle = containsAnyKey(payload, "title")
        val hasSubTitle = containsAnyKey(payload, "subTitle", "subtitle", "sub_title")
        val hasContent = containsAnyKey(payload, "content")
        val hasTipText = containsAnyKey(payload, "tipText", "tip_text")
        val hasBadgeText = containsAnyKey(payload, "badgeText", "badge_text")
        val hasMultiplierText = containsAnyKey(payload, "multiplierText", "multiplier_text")
        val hasProgressLabel = containsAnyKey(payload, "progressLabel", "progress_label")
        val hasTitleConfigValue = containsAnyKey(payload, *titleConfigKeys.toTypedArray()) ||
            matchesConfigKeys(titleKeys, configValues)
        val hasSubTitleConfigValue = containsAnyKey(payload, *subTitleConfigKeys.toTypedArray()) ||
            matchesConfigKeys(subTitleKeys, configValues)
        val hasContentConfigValue = containsAnyKey(payload, *contentConfigKeys.toTypedArray()) ||
            matchesConfigKeys(contentKeys, configValues)
        val hasTipTextConfigValue = containsAnyKey(payload, *tipTextConfigKeys.toTypedArray()) ||
            matchesConfigKeys(tipTextKeys, configValues)
        val hasBadgeTextConfigValue = containsAnyKey(payload, *badgeTextConfigKeys.toTypedArray()) ||
            matchesConfigKeys(badgeTextKeys, configValues)
        val hasMultiplierTextConfigValue = containsAnyKey(payload, *multiplierTextConfigKeys.toTypedArray()) ||
            matchesConfigKeys(multiplierTextKeys, configValues)
        val hasProgressLabelConfigValue = containsAnyKey(payload, *progressLabelConfigKeys.toTypedArray()) ||
            matchesConfigKeys(progressLabelKeys, configValues)

        val values = listOf(
            configValue, title, subTitle, content, tipText, badgeText, multiplierText, progressLabel,
            titleConfigValue, subTitleConfigValue, contentConfigValue, tipTextConfigValue,
            badgeTextConfigValue, multiplierTextConfigValue, progressLabelConfigValue
        )
        // A payload whose fields are all blank and whose configValues is empty changes nothing,
        // even though its has-flags would otherwise clear fields.
        if (values.all { it.isBlank() } && configValues.isEmpty()) return false

        var updated = false
        // Every task whose taskKey or jumpValue equals the key, ignoring case, is updated, not
        // just the first.
        _uiState.update { state ->
            state.copy(tasks = state.tasks.map { item ->
                if (item.taskKey.equals(taskKey, ignoreCase = true) ||
                    item.jumpValue.equals(taskKey, ignoreCase = true)
                ) {
                    // Set inside the update lambda; if update retries the lambda it only sets true
                    // again, so the result still reports whether any task matched.
                    updated = true
                    item.copy(
                        title = if (hasTitle) title else item.title,
                        content = if (hasContent) content else item.content,
                        subTitle = if (hasSubTitle) subTitle else item.subTitle,
                        badgeText = if (hasBadgeText) badgeText else item.badgeText,
                        tipText = if (hasTipText) tipText else item.tipText,
                        configValue = if (hasConfigValue) configValue else item.configValue,
                        configValues = if (hasConfigValues) configValues else item.configValues,
                        titleConfigValue = if (hasTitleConfigValue) titleConfigValue else item.titleConfigValue,
                        subTitleConfigValue =
                            if (hasSubTitleConfigValue) subTitleConfigValue else item.subTitleConfigValue,
                        contentConfigValue =
                            if (hasContentConfigValue) contentConfigValue else item.contentConfigValue,
                        tipTextConfigValue =
                            if (hasTipTextConfigValue) tipTextConfigValue else item.tipTextConfigValue,
                        badgeTextConfigValue =
                            if (hasBadgeTextConfigValue) badgeTextConfigValue else item.badgeTextConfigValue,
                        multiplierTextConfigValue =
                            if (hasMultiplierTextConfigValue) multiplierTextConfigValue
                            else item.multiplierTextConfigValue,
                        progressLabelConfigValue =
                            if (hasProgressLabelConfigValue) progressLabelConfigValue
                            else item.progressLabelConfigValue,
                        progressLabel = if (hasProgressLabel) progressLabel else item.progressLabel,
                        multiplierText = if (hasMultiplierText) multiplierText else item.multiplierText
                    )
                } else {
                    item
                }
            })
        }
        return updated
    }

    companion object {
        fun newTaskSessionId(item: FuliTaskItem): String {
            // A prefix such as "sign" yields "sign_" plus 32 hex digits, 37 characters; take(64)
            // only cuts when the prefix exceeds 58 characters.
            val prefix = resolveRewardKey(item).lowercase(Locale.ROOT).ifBlank { "task" }
            return (prefix + "_" + UUID.randomUUID().toString().replace("-", "")).take(64)
        }

        /**
         * A new formatter per call, since SimpleDateFormat is not thread-safe; Locale.US keeps the
         * eight digits ASCII.
         */
        fun todayDate(): String = SimpleDateFormat(dayPattern, Locale.US).format(Date())

        // Uses the first non-blank direct value, otherwise the first non-blank config value (case-insensitive key).
        fun resolveConfigText(
            map: Map<String, Any?>,
            configValues: Map<String, Any?>,
            directKeys: List<String>,
            configKeys: List<String>
        ): String {
            // Drops a trailing ".0" so a number 2.0 reads "2"; "2.5" is left as it is.
            val direct = firstNonBlankValue(map, *directKeys.toTypedArray()).trim().removeSuffix(".0")
            if (direct.isNotBlank()) return direct
            for (key in configKeys) {
                val value = configValues.entries
                    .firstOrNull { it.key.equals(key, ignoreCase = true) }
                    ?.value?.toString().orEmpty()
                val text = value.trim().removeSuffix(".0")
                if (text.isNotBlank()) return text
            }
            return ""
        }

        fun newSessionState(day: String): FuliFlipCardState = FuliFlipCardState(
            day,
            RatioOptionFactory.createRatioOptions(),
            false,
            0.0,
            0L,
            false,
            System.currentTimeMillis()
        )

        fun firstNonBlankValue(map: Map<String, Any?>, vararg keys: String): String {
            keys.forEach { key ->
                val value = map[key]?.toString()?.trim().orEmpty()
                if (value.isNotBlank()) return value
            }
            return ""
        }

        /**
         * flowType 15 uses a 5-wide grid; every other type uses 3.
         */
        fun gridSizeFor(flowType: Int): Int = if (flowType == 15) 5 else 3

        fun buildCardSlots(
            cards: List<FuliFlipCardOpenCard>,
            sceneArg: Double
        ): List<FuliFlipCardOpenCard> {
            // Factory slots are the template; a supplied card with the same index replaces its
            // slot, and cards with other indexes are dropped.
            val baseCards = RatioOptionFactory.createRatioOptions().map { slot ->
                cards.firstOrNull { it.index == slot.index } ?: slot
            }
            val openedCount = baseCards.count { it.opened }
            // Once six or more cards are open the merged slots are returned untouched, without
            // filling digits or forcing them open.
            if (openedCount >= 6) return baseCards
            // Builds one digit per slot from the whole part of sceneArg: 1234.9 gives "001234",
            // 12345678 keeps the last six, "345678". Zero or negative gives "", so those slots
            // fall back to baseDigit.
            val paddedDigits = if (sceneArg > 0.0) {
                sceneArg.toLong().toString().filter { it.isDigit() }
                    .takeLast(6)
                    .padStart(6, '0')
            } else {
                ""
            }
            return baseCards.map { slot ->
                val digit = slot.digit.ifBlank { paddedDigits.getOrNull(slot.index)?.toString().orEmpty() }
                    .ifBlank { baseDigit }
                // Every slot comes back opened, whether or not it was opened before.
                slot.copy(digit = digit, opened = true)
            }
        }
    }
}
