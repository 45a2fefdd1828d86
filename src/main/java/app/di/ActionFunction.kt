/*
 * Wraps a bound view-model receiver and an integer kind into a no-argument action, so UI code can
 * hold it as a `() -> Unit` callback. The secondary constructors fix kind 1 or 2 for the novel
 * screen or take a caller-chosen kind for the question screen, and the primary constructor accepts
 * any kind. invoke switches on that kind, casts the receiver to the matching view model and runs a
 * click or dismiss handler on it. Handlers read and write the view models' state flows directly
 * and log tracking events. Some of them launch suspending work on viewModelScope, so invoke itself
 * returns without waiting.
 */
package app.di

import androidx.lifecycle.viewModelScope
import app.ads.RewardCache
import com.zalratec.app.feature.main.MainViewModel
import com.zalratec.app.feature.main.PasswordVerifyCoroutine
import com.app.feature.novel.NovelViewModel
import com.zq.zqbao.ad.AdRewardOverlayActivity
import com.zq.zqbao.feature.caipu.CaipuListViewModel
import com.zq.zqbao.feature.eat.EatViewModel
import com.zq.zqbao.feature.fuli.FuliReserveViewModel
import com.zq.zqbao.feature.fuli.FuliViewModel
import com.zq.zqbao.feature.fuli.RedBagRainViewModel
import com.zq.zqbao.feature.fuli.WithdrawViewModel
import com.zq.zqbao.feature.question.QuestionViewModel
import com.zq.zqbao.feature.sleep.SleepCoinViewModel
import com.zq.zqbao.feature.sleep.SleepDialogType
import com.zq.zqbao.feature.sleep.SleepPhase
import com.zq.zqbao.feature.sleep.SleepRewardPopupUiState
import com.zq.zqbao.feature.walker.WalkerViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Function reference adapted to Kotlin `() -> Unit`.
 *
 * Invokes the referenced member function on its bound receiver; [kind] selects
 * which member is run. The reference's arity, owner, name, signature and flags stay in the
 * constructor's form only: a Kotlin class cannot be both a FunctionReference (a Function<Any?>)
 * and a `() -> Unit`.
 */
@Suppress("UNUSED_PARAMETER")
class ActionFunction(
    arity: Int,
    @JvmField val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : () -> Unit {

    /**
     * Kind 1 clears the novel search history and logs the tap.
     */
    constructor(receiver: NovelViewModel) : this(
        0,
        receiver,
        NovelViewModel::class.java,
        "clearSearchHistory",
        "clearSearchHistory()V",
        0,
        1,
    )

    /**
     * The name and signature picked by kind are handed to the primary constructor, which keeps
     * neither, and invoke dispatches on kind alone. For example, kind 15 runs the reward-dialog
     * close even though the name chosen for it here is loadMoreWithdrawRecords.
     */
    constructor(receiver: QuestionViewModel, kind: Int) : this(
        0,
        receiver,
        QuestionViewModel::class.java,
        when (kind) {
            18 -> "onWithdrawRecordDismiss"
            19 -> "dismissRealNameAuthDialog"
            else -> "loadMoreWithdrawRecords"
        },
        when (kind) {
            18 -> "onWithdrawRecordDismiss()V"
            19 -> "dismissRealNameAuthDialog()V"
            else -> "loadMoreWithdrawRecords()V"
        },
        0,
        kind,
    )

    /**
     * Kind 2 takes an untyped receiver, and invoke casts it to NovelViewModel. Any other receiver
     * type therefore throws ClassCastException on the first call, not at construction.
     */
    constructor(receiver: Any?) : this(
        0,
        receiver,
        NovelViewModel::class.java,
        "dismissReaderTapGuide",
        "dismissReaderTapGuide()V",
        0,
        2,
    )

    /** Invokes the referenced member function. */
    override fun invoke() {
        // Each branch casts receiver to the view model its kind implies. Kinds with no branch,
        // including negatives and anything above 28, fall to the last branch and are treated as
        // WalkerViewModel.
        when (kind) {
            0 -> {
                val viewModel = receiver as MainViewModel
                val lockState = viewModel.teenLockState
                // Whitespace-only input trims to empty, so it gets the prompt instead of a
                // verification.
                val password = lockState.value.password.trim().toString()
                if (password.isEmpty()) {
                    viewModel.reportEvent("请输入监护人密码")
                } else if (!lockState.value.verifying) {
                    // Reached only when verifying is false, so repeated taps do not start parallel
                    // checks. The coroutine runs in viewModelScope and ends with the view model.
                    viewModel.viewModelScope.launch {
                        PasswordVerifyCoroutine(viewModel, password).run()
                    }
                }
            }

            1 -> {
                val viewModel = receiver as NovelViewModel
                viewModel.clearSearchHistory()
                viewModel.trackEvent("清空搜索历史", "小说搜索")
            }

            2 -> {
                val viewModel = receiver as NovelViewModel
                val guideVisible = viewModel.readerTapGuideVisible
                // Only the first dismissal writes the shown preference and logs the event; once
                // the flag is false, later taps do nothing.
                if (guideVisible.value) {
                    guideVisible.value = false
                    viewModel.prefs.edit().putBoolean("reader_tap_guide_shown", true).apply()
                    viewModel.trackEvent("关闭阅读引导", "小说阅读")
                }
            }

            3 -> {
                val viewModel = receiver as CaipuListViewModel
                val state = viewModel.uiStateFlow.value
                // Ignored while any of the three loads is running, so a tap cannot stack a second
                // request.
                if (!state.isLoading && !state.isLoadingMore && !state.isRefreshing) {
                    viewModel.loadPage(1, false, true)
                }
            }

            4 -> (receiver as EatViewModel).onGiveUpClicked()

            5 -> {
                val viewModel = receiver as EatViewModel
                viewModel.trackEvent("rules_click", "")
                // Only showRules inside the nested page state changes, and update applies the copy
                // atomically against the current value.
                viewModel.uiState.update { it.copy(page = it.page.copy(showRules = true)) }
            }

            6 -> {
                val viewModel = receiver as EatViewModel
                viewModel.trackEvent("rules_close", "")
                viewModel.uiState.update { it.copy(page = it.page.copy(showRules = false)) }
            }

            7 -> {
                val viewModel = receiver as WithdrawViewModel
                viewModel.viewModelScope.launch {
                    viewModel.loadWithdrawConfig()
                }
            }

            8 -> (receiver as FuliViewModel).refreshAdPage()

            9 -> {
                val viewModel = receiver as FuliViewModel
                val adListState = viewModel.adConfigState
                val state = adListState.value
                // Load-more runs only when no refresh or paging is in progress and hasMore is
                // still true.
                if (!state.isRefreshing && !state.isLoadingMore && state.hasMore) {
                    val page = state.currentPage
                    viewModel.reportEvent(10032, "action=load_more,page=$page")
                    // A current page of 0 or less restarts at 1; otherwise the next page is
                    // requested, for example currentPage 3 gives 4.
                    val nextPage = if (page > 0) page + 1 else 1
                    // isLoadingMore is set before launching, so a second tap fails the check above
                    // until the load clears the flag.
                    adListState.value = state.copy(isLoadingMore = true)
                    viewModel.viewModelScope.launch {
                        FuliViewModel.claimRewardAsync(viewModel, nextPage, false)
                    }
                }
            }

            10 -> (receiver as RedBagRainViewModel).requestExit()

            11 -> (receiver as RedBagRainViewModel).onContinueRound()

            12 -> {
                val viewModel = receiver as FuliReserveViewModel
                val uiState = viewModel._uiState
                // Acts only while the reward popup is showing; once it is hidden below, further
                // confirms do nothing.
                if (uiState.value.showRewardPopup) {
                    val stateCode = uiState.value.page.stateCode
                    viewModel.logEvent(
                        10052,
                        "popup=reserve_reward,action=confirm,stateCode=$stateCode,rewardCoin=${uiState.value.page.rewardCoin}",
                    )
                    // Both events carry the state code and coin read before the popup state is
                    // reset below.
                    val confirmStateCode = uiState.value.page.stateCode
                    viewModel.logEvent(
                        10036,
                        "source=reward_popup_confirm,stateCode=$confirmStateCode,rewardCoin=${uiState.value.page.rewardCoin}",
                    )
                    uiState.update {
                        it.copy(
                            showRewardPopup = false,
                            popupMessage = "",
                            buttonHint = "确定",
                        )
                    }
                    // The page is reloaded only on this confirm path, after the popup fields are
                    // cleared.
                    viewModel.refreshPage()
                }
            }

            13 -> {
                val viewModel = receiver as FuliViewModel
                val dialogState = viewModel._streakRewardDialog
                val state = dialogState.value
                if (state != null) {
                    val adSessionId = state.adSessionId
                    viewModel.reportEvent(
                        10026,
                        "source=streak,flowType=${state.flowType},streakTarget=${state.streakTarget}" +
                            ",coinAmount=${state.coinAmount},cashAmount=${state.cashAmount},adSessionId=$adSessionId",
                    )
                    // The dialog is cleared and the session's watch state dropped before any
                    // overlay opens. Because the null check above then fails, the same dialog
                    // state cannot be confirmed twice.
                    dialogState.value = null
                    RewardCache.clearWatchState(adSessionId)
                    if (!state.rewardOverlayShown) {
                        // A blank source, such as an empty or all-space string, becomes
                        // streak_confirm.
                        val source = if (state.source.isBlank()) "streak_confirm" else state.source
                        if (!AdRewardOverlayActivity.showRewardPopup(
                                viewModel.appContext,
                                state.coinAmount,
                                state.cashAmount,
                                state.adSessionId,
                                source,
                                true,
                                false,
                            )
                        ) {
                            // When showRewardPopup returns false, this falls back to the reward
                            // cached for the same ad session.
                            AdRewardOverlayActivity.showCachedReward(viewModel.appContext, adSessionId)
                        }
                    }
                    // Page and wallet reload whether or not an overlay was shown.
                    viewModel.loadPage()
                    viewModel.refreshWallet(true)
                }
            }

            14 -> {
                val viewModel = receiver as QuestionViewModel
                val musicPlaying = viewModel.musicPlaying
                val wasPlaying = musicPlaying.value
                // Toggle: false becomes true, which sends the start action and toast 2003; true
                // becomes false, which sends the stop action and toast 2004.
                val playing = !wasPlaying
                musicPlaying.value = playing
                val reporter = viewModel.eventTracker
                if (!wasPlaying) {
                    viewModel.sendMusicAction("com.zq.zqbao.media.ACTION_START")
                    reporter.showToast(2003, null)
                } else {
                    viewModel.sendMusicAction("com.zq.zqbao.media.ACTION_STOP")
                    reporter.showToast(2004, null)
                }
                // The new value is saved in a coroutine, and the flow already holds it, so the UI
                // does not wait for the write.
                viewModel.viewModelScope.launch {
                    viewModel.saveMusicEnabled(playing)
                }
            }

            // Kinds 15 and 16 clear the reward dialog and restore questions identically; they
            // differ only in the tracked event name.
            15 -> {
                val viewModel = receiver as QuestionViewModel
                viewModel.rewardDialogVisibleState.value = false
                viewModel.rewardInfoState.value = null
                viewModel.trackQuestionEvent("redbag_close_button", "")
                viewModel.restoreQuestions()
            }

            16 -> {
                val viewModel = receiver as QuestionViewModel
                viewModel.rewardDialogVisibleState.value = false
                viewModel.rewardInfoState.value = null
                viewModel.trackQuestionEvent("redbag_close", "")
                viewModel.restoreQuestions()
            }

            17 -> {
                val viewModel = receiver as QuestionViewModel
                // Paging is skipped while a record load runs or when recordHasMore is false.
                if (!viewModel.recordLoading.value && viewModel.recordHasMore.value) {
                    viewModel.trackQuestionAlert(
                        action = "record_load_more",
                        extra = "page=${viewModel.recordPage}",
                    )
                    viewModel.viewModelScope.launch {
                        viewModel.loadWithdrawRecords(reset = false)
                    }
                }
            }

            18 -> {
                val viewModel = receiver as QuestionViewModel
                viewModel.recordDialogShown.value = false
                // The logged count is the number of records loaded so far.
                viewModel.trackQuestionAlert(
                    action = "record_dialog_close",
                    extra = "count=${viewModel.recordList.value.size}",
                )
            }

            19 -> {
                val viewModel = receiver as QuestionViewModel
                // While real-name data is submitting, this close action does nothing.
                if (!viewModel.realnameSubmittingState.value) {
                    val wasShown = viewModel.realnameDialogState.value
                    // The pending answer and message are dropped together with the dialog.
                    viewModel.pendingAnswer = null
                    viewModel.realnameMessageState.value = null
                    viewModel.realnameDialogState.value = false
                    // The toast appears only if the dialog was actually open, so closing a hidden
                    // dialog stays silent.
                    if (wasShown) viewModel.eventTracker.showToast(2021, null)
                }
            }

            20 -> {
                val viewModel = receiver as SleepCoinViewModel
                viewModel.trackEvent("income_click", "")
                viewModel.viewModelScope.launch {
                    viewModel.loadIncomeRecords()
                }
            }

            21 -> {
                val viewModel = receiver as SleepCoinViewModel
                viewModel.trackEvent("rules_click", "")
                val uiState = viewModel.uiState
                // Only the dialog type changes to the rules dialog; the other state fields keep
                // their values.
                uiState.value = uiState.value.copy(state = SleepDialogType.RulesDialog)
            }

            22 -> {
                val viewModel = receiver as SleepCoinViewModel
                val uiState = viewModel.uiState
                val dialog = uiState.value.state
                val recordId = viewModel.currentRecordId()
                val claimableCoin = viewModel.claimableCoin
                // The event is tracked before the state check, so taps in states that do nothing
                // are logged too.
                viewModel.trackEvent(
                    "primary_click",
                    "state=$dialog,recordId=$recordId,claimableCoin=$claimableCoin",
                )
                // Only the states at ordinal 1 and 3 react to the primary button.
                when (uiState.value.state.ordinal) {
                    1 -> viewModel.viewModelScope.launch {
                        viewModel.startSleep()
                    }

                    3 -> run claim@{
                        // Both a positive coin and canClaim on a loaded page are needed. Otherwise
                        // control falls through to the no-coin error at the end of this block.
                        if (viewModel.currentClaimableCoin() > 0L) {
                            val page = viewModel.pageResponse
                            if (page != null && viewModel.canClaim(page)) {
                                viewModel.claimRecordId = viewModel.currentRecordId()
                                // Without a positive record id, the claim stops with an error and
                                // the page is reloaded.
                                if (viewModel.claimRecordId <= 0L) {
                                    uiState.value = uiState.value.copy(errorMessage = "未找到睡眠记录，请刷新后重试")
                                    viewModel.viewModelScope.launch {
                                        viewModel.loadPage("页面")
                                    }
                                    return@claim
                                }
                                // The coin is read again, and a zero here still yields the error
                                // and leaves phase untouched.
                                val coin = viewModel.currentClaimableCoin()
                                if (coin <= 0L) {
                                    uiState.value = uiState.value.copy(errorMessage = "暂无可领取金币")
                                    return@claim
                                }
                                // Phase and claimable coin are stored before the popup opens; for
                                // example, coin 120 yields the text 120金币.
                                viewModel.phase = SleepPhase.Wake
                                viewModel.claimableCoin = coin
                                val texts = viewModel.pageResponse?.texts
                                viewModel.trackEvent(
                                    "double_popup_show",
                                    "recordId=${viewModel.claimRecordId},claimableCoin=$coin",
                                )
                                val current = uiState.value
                                val coinText = "${coin}金币"
                                // A null or blank server text falls back to the built-in button
                                // label.
                                val buttonText = texts?.rewardVideoButtonText?.takeUnless { it.isBlank() }
                                    ?: "看视频翻倍领金币"
                                val popupButtonText = SleepCoinViewModel.formatButtonText(buttonText, "翻倍")
                                uiState.value = current.copy(
                                    state = SleepDialogType.RewardVideoPopup,
                                    rewardPopup = SleepRewardPopupUiState(coinText, popupButtonText),
                                )
                                return@claim
                            }
                        }
                        // Reached when the coin is not positive, no page is loaded, or canClaim is
                        // false.
                        uiState.value = uiState.value.copy(errorMessage = "暂无可领取金币")
                    }

                    else -> Unit
                }
            }

            // Kinds 23 and 24 run the same dismissal.
            23 -> (receiver as SleepCoinViewModel).onDismissClicked()

            24 -> (receiver as SleepCoinViewModel).onDismissClicked()

            // Kind 25 shares this handler with every kind that has no branch.
            25 -> (receiver as WalkerViewModel).handleWechatBindDialog()

            // Kinds 26 and 28 run the same dismissal.
            26 -> (receiver as WalkerViewModel).dismissMotionPermissionRequest()

            27 -> {
                val viewModel = receiver as WalkerViewModel
                viewModel.logWalkEvent(
                    "permission_confirm",
                    "type=" + viewModel.currentStepAcquireType(),
                )
                // In one atomic update the permission dialog is hidden and fallbackRequestId gets
                // the current time, a fresh value on each confirm.
                viewModel.uiStateFlow.update {
                    it.copy(
                        fallbackRequestId = System.currentTimeMillis(),
                        shouldShowMotionPermissionDialog = false,
                    )
                }
            }

            28 -> (receiver as WalkerViewModel).dismissMotionPermissionRequest()

            else -> (receiver as WalkerViewModel).handleWechatBindDialog()
        }
    }
}
