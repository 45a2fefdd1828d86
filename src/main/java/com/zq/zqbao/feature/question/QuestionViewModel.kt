/*
 * Holds the state of the quiz screen as pairs of private-style MutableStateFlow fields and
 * read-only StateFlow views, and drives one question at a time from questionList using
 * currentIndex. Init reads the reward settings, loads the local user and the question list in
 * parallel coroutines, and registers a socket listener that onCleared removes again. A tap goes
 * through onAnswerSelected, which may stop at a real-name gate, then through submitAnswer, which
 * locks the answer and launches the next-round job. The rewarded-ad path waits for the ad SDK,
 * starts the ad chain under one session id, and falls back to restoreQuestions. Pending rewards
 * are tracked by key in PendingRewardTracker and cleared on cancel or when the model is cleared.
 */
package com.zq.zqbao.feature.question

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdFlowController
import app.ads.AdPlacementRepository
import app.ads.AdSdkState
import ads.AdType
import app.ads.GroMoreAdManager
import app.ads.toFlowTypeName
import ads.PendingRewardTracker
import music.BgMusicManager
import audio.SoundEffectManager
import com.zq.zqbao.R
import com.zq.zqbao.ad.AdRewardOverlayActivity
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.QuestionInfo
import com.zq.zqbao.data.remote.model.WithdrawRecordItem
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.media.MusicService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.settings.AppPreferences
import app.settings.FetchIntSettingOr50
import app.settings.FetchPositiveIntSetting
import app.compose.dispatch.EventReporter

/**
 * appContext is used to start the music service and to open shared preferences, so it must outlive
 * any single screen; socketHelper gets socketMessageListener in init and loses it again in
 * onCleared.
 */
class QuestionViewModel(
    val repository: QuestionRepository,
    val prefs: AppPreferences,
    bgMusicManager: BgMusicManager,
    val eventTracker: EventReporter,
    val advRequest: AdPlacementRepository,
    val advHelper: GroMoreAdManager,
    val fuliRewardAdChainManager: AdFlowController,
    val apiService: ApiService,
    val soundEffectManager: SoundEffectManager,
    val socketHelper: SocketHelper,
    val appContext: Context
) : ViewModel() {

    companion object {
        // ----- 答题 -----
        private const val MAX_RETRY_COUNT = 10
        /**
         * Computed once per class load from the same constant 32 that showRewardAd and
         * requestRewardAd pass as a separate argument, and handed to requestAd as its last
         * argument.
         */
        private val HMAC_KEY = 32.toFlowTypeName()
        /**
         * Each alternative is anchored on its own: 15 digits, 18 digits, or 17 digits followed by
         * a digit or an uppercase X; a lowercase x does not match.
         */
        val ID_CARD_REGEX =
            Regex("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X)$)")

        /**
         * Eight digits, year then month then day, in the device's default time zone; Locale.US
         * keeps the digits ASCII regardless of the user's locale.
         */
        fun todayDateKey(): String =
            SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

        /**
         * Searches depth first: all keys are tried in order at the current level before any nested
         * map is entered. Values are trimmed, and blank ones are skipped. For example, {"a":
         * {"name": " x "}} with key "name" gives "x". Returns "" when nothing matches.
         */
        fun findStringByKeys(data: Map<String, Any?>, vararg keys: String): String {
            for (key in keys) {
                val value = data[key]?.toString()?.trim()
                if (!value.isNullOrEmpty()) return value
            }
            for (value in data.values) {
                // Only Map values are descended into; lists and other containers are not searched.
                val nested = value as? Map<String, Any?> ?: continue
                val nestedResult = findStringByKeys(nested, *keys)
                if (nestedResult.isNotEmpty()) return nestedResult
            }
            return ""
        }

        /**
         * Uses the same search order as findStringByKeys. A key whose value cannot be read as a
         * number, such as "abc", is skipped and the search continues. Returns null only when every
         * key at every level misses.
         */
        fun findDoubleByKeys(data: Map<String, Any?>, vararg keys: String): Double? {
            for (key in keys) {
                val value = toDoubleOrNull(data[key])
                if (value != null) return value
            }
            for (value in data.values) {
                val nested = value as? Map<String, Any?> ?: continue
                val nestedResult = findDoubleByKeys(nested, *keys)
                if (nestedResult != null) return nestedResult
            }
            return null
        }

        /**
         * Numbers of any boxed type and numeric strings such as "12.5" become 12.5; booleans, maps
         * and null give null.
         */
        fun toDoubleOrNull(value: Any?): Double? {
            return when (value) {
                is Number -> value.toDouble()
                is String -> value.toDoubleOrNull()
                else -> null
            }
        }
    }

    // 用户状态与网络监控
    val currentUserState = MutableStateFlow<UserEntity?>(null)
    /**
     * Each mutable flow below is paired with an asStateFlow view for the UI; writes go only
     * through the mutable field.
     */
    val currentUser: StateFlow<UserEntity?> = currentUserState.asStateFlow()

    val questionState = MutableStateFlow<QuestionInfo?>(null)
    val questionFlow: StateFlow<QuestionInfo?> = questionState.asStateFlow()

    val optionsState = MutableStateFlow<List<String>>(emptyList())
    val optionsFlow: StateFlow<List<String>> = optionsState.asStateFlow()

    /**
     * Stays Unanswered until a choice is made; once it is Selected, both onAnswerSelected and
     * submitAnswer ignore further taps until shuffleOptions sets it back.
     */
    val answerResultState = MutableStateFlow<AnswerState>(Unanswered)
    val answerResultFlow: StateFlow<AnswerState> = answerResultState.asStateFlow()

    val rewardPopupState = MutableStateFlow(true)
    val rewardPopupFlow: StateFlow<Boolean> = rewardPopupState.asStateFlow()

    /**
     * Overwritten with the saved totalCount when restoreQuestions reuses a saved sequence.
     */
    val roundState = MutableStateFlow(1)
    val roundFlow: StateFlow<Int> = roundState.asStateFlow()

    /**
     * Replaced by refreshRewardState, which uses a fetched setting in answer mode 1 and 3
     * otherwise.
     */
    val maxRoundsState = MutableStateFlow(3)
    val maxRoundsFlow: StateFlow<Int> = maxRoundsState.asStateFlow()

    /**
     * Advanced by one per submitted answer, capped at maxRoundsState, and reset to 0 when the
     * round limit changes.
     */
    val roundIndexState = MutableStateFlow(0)
    val roundIndexFlow: StateFlow<Int> = roundIndexState.asStateFlow()

    val answerLockedState = MutableStateFlow(false)
    val answerLocked: StateFlow<Boolean> = answerLockedState.asStateFlow()

    val rewardDialogVisibleState = MutableStateFlow(false)
    val rewardDialogVisible: StateFlow<Boolean> = rewardDialogVisibleState.asStateFlow()

    val rewardInfoState = MutableStateFlow<Any?>(null)
    val rewardInfo: StateFlow<Any?> = rewardInfoState.asStateFlow()

    val coinBalanceState = MutableStateFlow(0.0)
    val coinBalance: StateFlow<Double> = coinBalanceState.asStateFlow()

    val cashBalanceState = MutableStateFlow(0.0)

    val errorMessageState = MutableStateFlow<Any?>(null)
    val errorMessage: StateFlow<Any?> = errorMessageState.asStateFlow()

    val adLoadingState = MutableStateFlow(false)
    val adLoading: StateFlow<Boolean> = adLoadingState.asStateFlow()

    val rewardAdLoadingState = MutableStateFlow(false)
    val rewardAdLoading: StateFlow<Boolean> = rewardAdLoadingState.asStateFlow()

    /**
     * Indexed by currentIndex; shuffleOptions publishes the entry at that index as the current
     * question.
     */
    var questionList = ArrayList<QuestionInfo>()

    val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    val withdrawModuleVisibleState = MutableStateFlow(true)
    val withdrawModuleVisible: StateFlow<Boolean> = withdrawModuleVisibleState.asStateFlow()

    val hongbaoModeState = MutableStateFlow(false)

    val realnameDialogState = MutableStateFlow(false)
    val realnameDialogVisible: StateFlow<Boolean> = realnameDialogState.asStateFlow()

    val realnameSubmittingState = MutableStateFlow(false)
    val realnameSubmitting: StateFlow<Boolean> = realnameSubmittingState.asStateFlow()

    val realnameMessageState = MutableStateFlow<String?>(null)
    val realnameMessage: StateFlow<String?> = realnameMessageState.asStateFlow()

    /**
     * The same instance must be passed to removeMessageListener in onCleared, so it is created
     * once here.
     */
    val socketMessageListener = RewardState(this)

    var lastLoadTime = 0L
    var pendingRewardCoin: Double? = null
    var currentIndex = 0
    var answerJob: kotlinx.coroutines.Job? = null
    var pendingRewardKey: String? = null
    var rewardJob: kotlinx.coroutines.Job? = null
    /**
     * Saved question sequence and round total; restoreQuestions consumes both once and then sets
     * them to null.
     */
    var questions: List<QuestionInfo>? = null
    var totalCount: Int? = null
    /**
     * Holds the tapped answer while the real-name dialog is shown instead of submitting it.
     */
    var pendingAnswer: String? = null
    var rewardSessionKey: String? = null
    var rewardPlacementId: String? = null
    var prefetchedQuestions: List<QuestionInfo>? = null
    var prefetchCount: Int? = null
    val minimumRewardCoinsState = MutableStateFlow<Long?>(null)
    var lastRewardAmount: Double? = null
    var rewardSequence = 0L
    val coinEffectState = MutableStateFlow<AnswerCoinRewardEffect?>(null)

    /**
     * refreshRewardState runs before either load coroutine starts, so maxRoundsState is already
     * set when the first answer arrives.
     */
    init {
        rewardPopupState.value = prefs.isRewardPopupEnabled()
        refreshRewardState()
        viewModelScope.launch { loadLocalUserInfo() }
        viewModelScope.launch { loadQuestionList(true) }
        socketHelper.addMessageListener(socketMessageListener)
        // 读取当前缓存的插屏广告配置
        val isShowInterstitial = prefs.isShowInterstitial()
        // runBlocking holds the calling thread until the setting is fetched.
        val interstitialInterval = runBlocking { FetchIntSettingOr50(prefs)() }
        val advCpTime = prefs.advCpTime()
        val autoLoadAdv = prefs.autoLoadAdv()
        resetLoadingState()
        // Ad placements are prefetched in the background so that a later ad request can reuse
        // them.
        viewModelScope.launch { AdPlacementPrefetcher(this@QuestionViewModel).prefetch() }
    }

    val overlayVisibleState = MutableStateFlow(false)
    val overlayVisible: StateFlow<Boolean> = overlayVisibleState.asStateFlow()

    val overlayItemsState = MutableStateFlow<List<Any?>>(emptyList())
    val overlayItems: StateFlow<List<Any?>> = overlayItemsState.asStateFlow()

    val overlayLoadingState = MutableStateFlow(false)
    val overlayLoading: StateFlow<Boolean> = overlayLoadingState.asStateFlow()

    val overlayConfirmedState = MutableStateFlow(false)
    val overlayConfirmed: StateFlow<Boolean> = overlayConfirmedState.asStateFlow()

    /**
     * Starts at 1 and is bounded by maxRetryCount, which is MAX_RETRY_COUNT (10).
     */
    var roundRetryCount: Int = 1
    val maxRetryCount = MAX_RETRY_COUNT

    /**
     * 等待广告 SDK 就绪（最多 5 秒）后发起激励广告流程
     */
    suspend fun showRewardAd(activity: Activity) {
        // Cleared first so that a key from an earlier attempt is never reused by this one.
        rewardSessionKey = null
        // Polls every 200 ms for up to 5000 ms, which is about 25 checks before the final check
        // below.
        val deadline = System.currentTimeMillis() + 5000L
        while (!AdSdkState.isReady() && System.currentTimeMillis() < deadline) {
            delay(200L)
        }
        // If the SDK is still not ready, the failure is logged, the loading flag is cleared and
        // the player returns to the questions.
        if (!AdSdkState.isReady()) {
            trackQuestionEvent("reward_ad_load_fail", "reason=sdk_not_ready")
            rewardAdLoadingState.value = false
            restoreQuestions()
            return
        }
        // Built once so that the normal callback and the no-ad branch share the same session id.
        val sessionId = buildRewardSessionId()
        fuliRewardAdChainManager.loadRewardedOrFallback(
            activity, 32, "question_reward", sessionId,
            callback = { requestRewardAd() },
            noAdAction = { loadRewardAd(null, sessionId) },
        )
    }

    /**
     * Requests a rewarded ad with "question_reward" as both placement name and scene, the flag
     * false, the code 32 and HMAC_KEY.
     */
    suspend fun requestRewardAd() =
        advRequest.requestAd(AdType.REWARDED, "question_reward", false, 32, "question_reward", HMAC_KEY)

    /**
     * A null value becomes "". ASCII commas become full-width commas, and the result is cut to 80
     * characters, so "a,b" becomes "a，b".
     */
    fun normalizeComma(value: String?): String {
        return value.orEmpty()
            .replace(",", "，")
            .take(80)
    }

    /**
     * Reuses the saved sequence only when questions is non-null and non-empty and totalCount is
     * non-null; otherwise it reloads the list with true.
     */
    fun restoreQuestions() {
        val prevQuestions = questions
        val prevTotal = totalCount
        if (prevQuestions != null && prevQuestions.isNotEmpty() && prevTotal != null) {
            // 恢复之前保存的题目序列并复用
            questionList = ArrayList(prevQuestions)
            roundState.value = prevTotal
            currentIndex = 0
            roundIndexState.value = 0
            answerResultState.value = Unanswered
            // Publishes question 0 of the restored list with freshly shuffled options and resets
            // the answer state.
            shuffleOptions()
            questions = null
            totalCount = null
        } else {
            // 重新加载题目
            viewModelScope.launch { loadQuestionList(true) }
        }
    }

    /**
     * Uses the loaded user's id, falling back to the id stored in prefs, plus the current time in
     * milliseconds, for example "question_reward_42_<millis>".
     */
    fun buildRewardSessionId(): String {
        val userId = currentUserState.value?.id ?: prefs.userId()
        return "question_reward_${userId}_${System.currentTimeMillis()}"
    }

    fun resetLoadingState() {
        loadingState.value = false
    }

    fun refreshCoinBalance() {
        viewModelScope.launch { loadLocalUserInfo() }
    }

    /**
     * 取消并移除待处理的广告奖励
     */
    fun cancelPendingReward(pendingKey: String?, ensureLoadingOff: Boolean) {
        // A null or blank key returns at once and leaves rewardJob untouched.
        val key = pendingKey?.trim().orEmpty()
        if (key.isBlank()) return
        if (ensureLoadingOff) {
            rewardJob?.cancel()
            rewardJob = null
        }
        PendingRewardTracker.remove(key)
        // The stored key is cleared only when it matches the removed one, so another pending
        // reward stays tracked.
        if (pendingRewardKey?.trim() == key) pendingRewardKey = null
    }

    fun submitAnswer(answer: String, question: QuestionInfo) {
        if (answerResultState.value is Selected) {
            return
        }
        // Exact string comparison with trueAnswer, so case and spacing must match.
        val correct = answer == question.trueAnswer
        val result = Selected(answer, correct)
        answerResultState.value = result
        eventTracker.showToast(if (correct) 2001 else 2002)
        trackQuestionEvent("answer_result", "questionId=${question.id},index=${currentIndex + 1},isCorrect=$correct")

        if (correct) soundEffectManager.play(R.raw.answer_right) else soundEffectManager.play(R.raw.answer_wrong)

        // 1-based position of the answered question, handed to the next-round job.
        val savedIndex = currentIndex + 1
        // With maxRounds 3 and roundIndex 2, round becomes 3, and later answers stay at 3; a limit
        // of 0 is raised to 1.
        val maxRounds = maxRoundsState.value.coerceAtLeast(1)
        val round = (roundIndexState.value + 1).coerceAtMost(maxRounds)
        roundIndexState.value = round
        // Cancelling the previous job leaves at most one next-round job running.
        answerJob?.cancel()
        answerJob = viewModelScope.launch { startNextRewardRound(question, this@QuestionViewModel, round, maxRounds, answer, correct, savedIndex) }
    }

    /**
     * 刷新红包奖励状态
     */
    fun refreshRewardState() {
        val answerMode = prefs.answerMode()
        // Any mode other than 1 uses a fixed limit of 3 rounds.
        val maxRounds = if (answerMode == 1) runBlocking { FetchPositiveIntSetting(prefs)() } else 3

        withdrawModuleVisibleState.value = true
        hongbaoModeState.value = answerMode == 1
        // Progress survives when the limit is unchanged; a change such as 3 to 5 restarts the
        // round index at 0.
        val roundsChanged = maxRoundsState.value != maxRounds
        maxRoundsState.value = maxRounds
        if (roundsChanged) roundIndexState.value = 0
    }

    /**
     * 保存待处理的广告奖励信息
     */
    fun savePendingReward() {
        // A blank session id is still stored in pendingRewardKey, but only a non-blank id is
        // tracked, together with whether the socket is currently CONNECTED.
        val pendingKey = advHelper.currentRewardSessionId()?.trim().orEmpty()
        pendingRewardKey = pendingKey
        if (pendingKey.isNotBlank()) {
            PendingRewardTracker.track(pendingKey, socketHelper.connectionState.value == ConnectionState.CONNECTED)
        }
    }

    /**
     * Stops the reward job, drops the pending reward from the tracker, and removes the socket
     * listener this model registered in init.
     */
    override fun onCleared() {
        super.onCleared()
        rewardJob?.cancel()
        rewardJob = null
        pendingRewardKey?.let { PendingRewardTracker.remove(it) }
        pendingRewardKey = null

        // 移除 WebSocket 消息监听器
        socketHelper.removeMessageListener(socketMessageListener)
    }

    fun submitRealNameAuth(name: String, idCardNo: String) = RealNameSubmitAction(this).invoke(name, idCardNo)

    /** True once the round's rewarded ad is loaded; HomeScreen then shows it with its activity (RewardAdEffect). */
    val rewardDoneState = MutableStateFlow(false)

    /** The answer page's music switch (ActionFunction kind 14), kept in the one background-music setting. */
    val musicPlaying = MutableStateFlow(prefs.isBgMusicEnabled())

    /**
     * Stored as 1 for on and 0 for off.
     */
    suspend fun saveMusicEnabled(enabled: Boolean) = prefs.setMusicOn(if (enabled) 1 else 0)

    /** The withdraw-records dialog: its list, paging and loading state (ActionFunction kinds 17, 18). */
    val recordDialogShown = MutableStateFlow(false)
    val recordList = MutableStateFlow<List<WithdrawRecordItem>>(emptyList())
    val recordLoading = MutableStateFlow(false)
    val recordHasMore = MutableStateFlow(true)
    /**
     * Paging starts at page 1 with 20 records per page.
     */
    var recordPage = 1
    val withdrawPageSize = 20

    suspend fun loadWithdrawRecords(reset: Boolean) = WithdrawRecordLoadJob(reset)

    fun onLeaveQuestion() = trackQuestionEvent("answer_page_back", "index=${currentIndex + 1}")

    /** Opening the round's red packet shows the rewarded ad; without an activity it closes like the close button. */
    fun onHongbaoOpenClick(activity: Activity?) {
        // The dialog is hidden in both branches before the round continues.
        rewardDialogVisibleState.value = false
        if (activity == null) restoreQuestions() else viewModelScope.launch { ActivityRefreshJob(activity) }
    }

    /**
     * 处理答案选择
     */
    fun onAnswerSelected(answer: String) {
        // Does nothing when no question is loaded yet.
        val question = questionFlow.value ?: return
        if (answerResultState.value is Selected) return  // 已作答则忽略后续点击

        trackQuestionEvent(
            "answer_click",
            "questionId=${question.id},index=${currentIndex + 1},round=${roundState.value}"
        )

        // A card number on the loaded user or in prefs counts as real-name verification.
        val isRealnameReady = !currentUserState.value?.cardNo.isNullOrBlank() ||
                !prefs.realNameCardNo().isNullOrBlank()
        if (!isRealnameReady && prefs.isRealNameRequired()) {
            // The scope setting is trimmed and lowercased. "" means answer only, "all" means all
            // three pages, and other text is split on , | / or space. For example, "mine,withdraw"
            // does not block answering, while an unknown word like "foo" falls back to answer.
            val realnameMode = prefs.realNameScope()?.trim()?.lowercase().orEmpty()
            val needRealname = when (realnameMode) {
                "" -> setOf("answer")
                "all" -> setOf("answer", "mine", "withdraw")
                "answer+withdraw", "withdraw+answer",
                "answer_withdraw", "withdraw_answer" -> setOf("answer", "withdraw")
                else -> realnameMode.split(',', '|', '/', ' ')
                    .map(String::trim)
                    .filter { it == "answer" || it == "mine" || it == "withdraw" }
                    .toSet()
                    .ifEmpty { setOf("answer") }
            }
            // The answer is held back rather than submitted; the dialog opens with its message
            // cleared.
            if ("answer" in needRealname) {
                pendingAnswer = answer
                trackQuestionEvent("answer_realname_required", "questionId=${question.id}")
                realnameMessageState.value = null
                realnameDialogState.value = true
                eventTracker.showToast(2017)
                return
            }
        }

        submitAnswer(answer, question)
    }

    /**
     * 发送音乐服务控制指令
     */
    fun sendMusicAction(action: String) {
        // Any failure to start the service is ignored, so a music command can be lost silently.
        try {
            val context = appContext
            val intent = Intent(context, MusicService::class.java).apply {
                this.action = action
            }
            // Android 8.0 (API 26) and later require startForegroundService here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        } catch (e: Exception) {
            // 指令发送失败时忽略
        }
    }

    /**
     * 洗牌选项
     */
    fun shuffleOptions() {
        // An index past the end of the list leaves the current question and options unchanged.
        if (currentIndex < questionList.size) {
            val question = questionList[currentIndex]
            questionState.value = question

            // 随机排序选项（答案和干扰项）
            val shuffledOptions = listOf(question.trueAnswer, question.falseAnswer1).shuffled()
            optionsState.value = shuffledOptions
            answerResultState.value = Unanswered
        }
    }

    /**
     * 显示红包奖励弹窗（带事件上报）
     * @param reward 金币奖励数量
     * @param cashReward 现金奖励数量
     * @param adSessionId 广告会话ID
     * @param source 奖励来源
     * @return 是否成功显示弹窗
     */
    fun showRewardPopup(reward: Double, cashReward: Double, adSessionId: String, source: String): Boolean {
        // A reward of zero or less returns false without opening anything.
        if (reward <= 0) return false
        val pageKey = "question_$source"
        val shown = AdRewardOverlayActivity.showRewardPopup(appContext, reward, cashReward, adSessionId, pageKey, true, false)
        // The day key is written and the balance refreshed only when the overlay actually opened.
        if (shown) {
            trackQuestionEvent("reward_popup_show", "source=$source,adSessionId=$adSessionId,coin=$reward,cash=$cashReward")
            // 记录当天已完成最低金币兜底
            val todayKey = todayDateKey()
            appContext.getSharedPreferences("fuli_red_bag_min_reward", android.content.Context.MODE_PRIVATE)
                .edit().putString("daily_minimum_date", todayKey).apply()
            refreshCoinBalance()
        }
        return shown
    }

    /**
     * 上报事件，附带 action 与额外信息
     */
    fun trackEvent(
        code: Int,
        action: String,
        extra: String
    ) {
        // A blank extra gives "action=answer_click"; otherwise the extra is appended after a
        // comma, as in "action=answer_click,questionId=7".
        val detail = if (extra.isBlank()) "action=$action" else "action=$action,$extra"
        eventTracker.showToast(
            code,
            "${com.bumptech.glide.c_2.h(code)}: $detail"
        )
    }

    /**
     * Question-flow events are reported under code 2022.
     */
    fun trackQuestionEvent(action: String, extra: String) {
        trackEvent(2022, action, extra)
    }

    /**
     * Alerts are reported under code 2023 with the same detail format.
     */
    fun trackQuestionAlert(action: String, extra: String) {
        trackEvent(2023, action, extra)
    }
}
