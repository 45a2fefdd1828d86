/*
 * Holds the state of both withdraw pages and drives a withdrawal from amount choice to payout.
 * reloadPage merges two server configs into one FuliWithdrawUiState, and the select methods keep
 * the chosen payment method and amount option consistent through defaultOptionId. submit hands the
 * chosen amount to CashWithdrawSubmit. handleWithdrawResponse either finishes the withdrawal or
 * parks it in pendingRequest while Alipay (authResult, handleAuthResult, addOnSuccess) or a WeChat
 * login runs, and confirmWithdraw later resends the parked request with its saved ad proof.
 * One-off texts go through toastEvents and messageEvents, which observeWithdrawEvents turns into
 * toasts.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.UserRepository
import app.ads.AdPlacementRepository
import app.ads.AdType
import app.ads.GroMoreAdManager
import app.ads.RewardedAdPromptManager
import app.compose.dispatch.EventReporter
import app.settings.AppPreferences
import app.wechat.WechatManager
import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The member and non-member withdraw pages: balances, VIP tiers, payment methods and amounts, and
 * the submit flow. A withdrawal goes out only after a rewarded ad was watched (CashWithdrawSubmit),
 * and the server may then ask for Alipay authorisation or a WeChat login/bind before it pays.
 */
class WithdrawViewModel2(
    val repository: FuliRepository,
    val userRepository: UserRepository,
    private val advRequest: AdPlacementRepository,
    val advHelper: GroMoreAdManager,
    private val rewardedAdPromptCenter: RewardedAdPromptManager,
    val appPreferences: AppPreferences,
    val wechatManager: WechatManager,
    val eventTracker: EventReporter,
    private val appContext: Context,
) : ViewModel() {

    /**
     * Starts in the loading state with zero balances and the same 10000 rate that reloadPage falls
     * back to. The field is public and mutable, so helpers given this view model can write it; the
     * page reads uiStateFlow.
     */
    val uiState = MutableStateFlow(
        FuliWithdrawUiState(
            isLoading = true,
            isSubmitting = false,
            isWithdrawAdLoading = false,
            withdrawAdLoadingMessage = "",
            withdrawAdMode = 0,
            coinText = "0",
            cashText = "0.00",
            coinBalanceRaw = 0.0,
            dhRateRaw = 10000.0,
            maxWithdrawableRaw = 0.0,
            currentVipLevel = 0,
            currentVipName = "",
            currentRatePercent = 0.0,
            vipList = emptyList(),
            paymentMethods = emptyList(),
            selectedMethodType = null,
            selectedOptionId = null,
            tip = "",
            errorMessage = null
        )
    )
    /**
     * Read-only view of uiState for the UI.
     */
    val uiStateFlow: StateFlow<FuliWithdrawUiState> = uiState.asStateFlow()

    /**
     * The Alipay auth info the server handed back; the page starts AuthTask with it.
     */
    private val authResult = MutableStateFlow<String?>(null)
    /**
     * The value stays set until consumeAuthResult resets it to null. handleAuthResult does that
     * before it starts the task, so a collector that sees the value again does not start AuthTask
     * twice.
     */
    val authResultFlow: StateFlow<String?> = authResult.asStateFlow()

    /**
     * A buffer of one lets tryEmit succeed while a collector is busy. A second message arriving
     * before the first is taken is dropped, and messages sent with no collector are lost.
     */
    val toastEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val messageEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /**
     * The withdrawal waiting on an Alipay or WeChat authorisation; confirmWithdraw resends it.
     */
    var pendingRequest: PendingWithdrawRequest? = null

    /**
     * The record whose WeChat merchant transfer is waiting on the user's confirmation.
     */
    var recordId: Int? = null

    /**
     * Gates runIfVisible and starts as visible; setRelatedTabVisible is its only writer.
     */
    private var relatedTabVisible = true
    /**
     * Holds the running preload so prewarmWithdrawRewardVideo keeps at most one going.
     */
    private var rewardPreloadJob: Job? = null

    /**
     * Both collectors run in viewModelScope, so they start with the view model and are cancelled
     * when it is cleared.
     */
    init {
        // WeChat's answers to the withdraw scene: the login/bind code, and the transfer confirmation.
        viewModelScope.launch { StartRoundJob(this@WithdrawViewModel2)(this) }
        viewModelScope.launch { secondFlow() }
    }

    /**
     * Fire-and-forget entry to reloadPage for callers outside a coroutine.
     */
    fun refresh(context: Context? = null, congratsCount: Int = 0) {
        viewModelScope.launch { reloadPage() }
    }

    /**
     * Reads the withdraw config (balances, VIP tiers) and the cash config (payment methods and
     * amounts). A failed config keeps the values shown and reports the error.
     */
    suspend fun reloadPage() {
        // The two config requests below are awaited one after the other, not in parallel.
        uiState.update { it.copy(isLoading = true) }
        val config = repository.getWithdrawConfig()
        val cashConfig = repository.getCashWithdrawConfig()
        config.onSuccess { data ->
            val rate = data.dhRate.takeIf { it > 0.0 } ?: 10000.0
            uiState.update {
                it.copy(
                    coinText = Math.floor(data.coinBalance.coerceAtLeast(0.0)).toLong().toString(),
                    coinBalanceRaw = data.coinBalance,
                    dhRateRaw = rate,
                    currentVipLevel = data.currentVipLevel,
                    currentVipName = data.currentVipName,
                    currentRatePercent = data.currentRatePercent,
                    vipList = data.vipList,
                    withdrawAdMode = data.withdrawAdMode
                )
            }
        }
        cashConfig.onSuccess { data ->
            val methods = data.paymentMethods.filter { it.status == 1 }.sortedBy { it.sort }
            uiState.update { state ->
                val methodType = state.selectedMethodType?.takeIf { type -> methods.any { it.type == type } }
                    ?: methods.firstOrNull { it.isDefault }?.type
                    ?: data.defaultPaymentType.takeIf { type -> methods.any { it.type == type } }
                    ?: methods.firstOrNull()?.type
                state.copy(
                    cashText = formatAmount(data.cashBalance),
                    maxWithdrawableRaw = data.cashBalance,
                    paymentMethods = methods,
                    selectedMethodType = methodType,
                    selectedOptionId = defaultOptionId(methods, methodType, state.selectedOptionId),
                    tip = data.tip
                )
            }
        }
        // When both requests fail, the withdraw config's error is shown. When both succeed,
        // errorMessage is cleared. Loading ends in every case.
        val error = config.exceptionOrNull() ?: cashConfig.exceptionOrNull()
        uiState.update { it.copy(isLoading = false, errorMessage = error?.message) }
    }

    /**
     * Logs the refresh with its source, then reloads both configs.
     */
    suspend fun refreshUserConfig(source: WithdrawSource) {
        trackAction("refresh_config", "source=${describeSource(source)}")
        reloadPage()
    }

    /**
     * Tells the rest of the app (the welfare tab) that the balance changed.
     */
    fun sendUserRefreshBroadcast(source: WithdrawSource) {
        appContext.sendBroadcast(Intent("com.fendano.ysmfxs" + ".action.USER_REFRESH"))
    }

    fun setRelatedTabVisible(visible: Boolean) {
        relatedTabVisible = visible
    }

    /**
     * Runs the action only when the caller enables it and the related tab is currently visible.
     */
    fun runIfVisible(enabled: Boolean, action: () -> Unit) {
        if (enabled && relatedTabVisible) action()
    }

    /**
     * Keeps the selected amount inside the selected method's options.
     */
    fun syncIndexState() {
        // Re-validates the selected option against the current method list, for example after
        // methods change.
        uiState.update {
            it.copy(selectedOptionId = defaultOptionId(it.paymentMethods, it.selectedMethodType, it.selectedOptionId))
        }
    }

    fun selectMethod(method: FuliItem) {
        // Passing null lets the method's default (or first active) option be picked.
        selectMethodOption(method.type(), null)
    }

    fun selectAmount(optionId: Int) {
        // Stores the id unchecked; submit resolves it through findSelectedAmount, which only
        // matches options of the selected method.
        uiState.update { it.copy(selectedOptionId = optionId) }
    }

    fun selectMethodOption(type: Int, optionId: Int?) {
        // Switches the method and keeps optionId only if that method offers it as an active
        // option; otherwise its default is used.
        uiState.update {
            it.copy(
                selectedMethodType = type,
                selectedOptionId = defaultOptionId(it.paymentMethods, type, optionId)
            )
        }
    }

    /**
     * The member page's bottom button: checks the amount against the withdrawable maximum and
     * prepares the confirmation with the VIP rate (ButtonClickAction).
     */
    fun requestWithdraw(
        context: Context,
        enabled: Boolean,
        state: FuliWithdrawUiState,
        onWithdraw: () -> Unit,
        onConfirm: (MemberWithdrawConfirmPayload) -> Unit
    ) {
        // ButtonClickAction writes the confirmation payload into this holder. onConfirm runs right
        // after the call, and only when a payload was set.
        val output = mutableStateOf<MemberWithdrawConfirmPayload?>(null)
        ButtonClickAction(enabled, this, onWithdraw, context, mutableStateOf(state), output).invoke()
        output.value?.let(onConfirm)
    }

    fun onConfirmDismissed(enabled: Boolean) {
        // The cancel is logged only when the caller enables it.
        if (enabled) trackAction("member_confirm_cancel", "")
    }

    fun confirmWithdraw(context: Context, enabled: Boolean, payload: MemberWithdrawConfirmPayload) {
        // Passes 1 here; handleBottomButtonClick passes 0 for the non-member page.
        FuliBottomButtonAction(enabled, this, context, mutableStateOf(payload), 1).invoke()
    }

    /**
     * The non-member page's bottom button (FuliBottomButtonAction): blocked while submitting or
     * with no payment methods.
     */
    fun handleBottomButtonClick(context: Context, methodType: Int?, optionId: Int?) {
        // Acts on a snapshot of the current uiState.
        FuliBottomButtonAction(true, this, context, mutableStateOf(uiState.value), 0).invoke()
    }

    /**
     * Submits the selected amount; the rewarded ad comes first (CashWithdrawSubmit).
     */
    fun submit(source: WithdrawSource, activity: Activity?) {
        // One snapshot is taken. CashWithdrawSubmit works on it, so later state changes are not
        // seen by that submission.
        val state = uiState.value
        val item = findSelectedAmount(state.paymentMethods, state.selectedMethodType, state.selectedOptionId)
        // Each guard logs a submit_blocked reason and shows a toast without launching anything.
        if (item == null) {
            trackAction("submit_blocked", "source=${describeSource(source)},reason=no_option")
            showToast("请选择提现金额")
            return
        }
        if (activity == null) {
            trackAction("submit_blocked", "source=${describeSource(source)},reason=no_activity")
            showToast("无法打开广告，请稍后重试")
            return
        }
        viewModelScope.launch {
            CashWithdrawSubmit(this@WithdrawViewModel2, activity, state, source, item.amount, item).run()
        }
    }

    /**
     * Resends the withdrawal that waited on an authorisation, with the ad proof it already has.
     */
    suspend fun confirmWithdraw() {
        // With nothing pending, only the submitting flag is cleared.
        val request = pendingRequest ?: run {
            uiState.update { it.copy(isSubmitting = false) }
            return
        }
        // Cleared before the request, so a second call cannot resend the same withdrawal; a failed
        // resend is not kept for retry.
        pendingRequest = null
        repository.submitCoinWithdraw(
            amount = request.amount,
            payId = request.payId,
            adTicket = request.adTicket,
            rewardPairId = request.rewardPairId,
            withdrawAdMode = request.withdrawAdMode
        ).onSuccess { response ->
            val handled = handleWithdrawResponse(
                response = response,
                amount = request.amount,
                payId = request.payId,
                sourceType = request.source,
                requireAdProof = false,
                proof = WithdrawAdProof(request.adTicket, request.rewardPairId, request.withdrawAdMode)
            )
            // When the server asks for another authorisation instead, handleWithdrawResponse has
            // stored the new pending request and no refresh happens yet.
            if (handled) {
                sendUserRefreshBroadcast(request.source)
                refreshUserConfig(request.source)
            }
        }.onFailure { error ->
            uiState.update { it.copy(isSubmitting = false) }
            showToast(error.message ?: "提现提交失败")
        }
    }

    /**
     * Returns true when the withdrawal is done. When the server asks for an Alipay authorisation
     * or a WeChat login/bind first, the request is kept in pendingRequest and false is returned;
     * confirmWithdraw resends it once authorised.
     */
    internal suspend fun handleWithdrawResponse(
        response: com.zq.zqbao.data.remote.model.CoinWithdrawResponse,
        amount: Double,
        payId: Int?,
        sourceType: WithdrawSource,
        requireAdProof: Boolean,
        proof: WithdrawAdProof?
    ): Boolean {
        // A missing proof ends the submission silently, with no request kept.
        if (requireAdProof && proof == null) {
            uiState.update { it.copy(isSubmitting = false) }
            return false
        }
        // Built before the branch so either authorisation can park it. Without a proof, the ad
        // mode comes from the current state.
        val request = PendingWithdrawRequest(
            amount = amount,
            payId = payId,
            source = sourceType,
            adTicket = proof?.adTicket,
            rewardPairId = proof?.rewardPairId,
            withdrawAdMode = proof?.withdrawAdMode ?: uiState.value.withdrawAdMode,
            wechatAuthMode = response.wechatAuthMode
        )
        // Alipay is checked before WeChat, so it wins when both are asked for. A blank authInfo
        // falls through to the WeChat check.
        if (response.needAlipayAuth == true && !response.authInfo.isNullOrBlank()) {
            pendingRequest = request
            trackAction("alipay_auth_required", "source=${describeSource(sourceType)}")
            authResult.value = response.authInfo
            return false
        }
        if (response.needWechatAuth == true) {
            // Without a mode from the server, "login" is used. In both authorisation branches
            // isSubmitting stays true until the resend or a failure clears it.
            pendingRequest = request.copy(wechatAuthMode = response.wechatAuthMode ?: "login")
            trackAction("wechat_auth_required", "source=${describeSource(sourceType)}")
            wechatManager.sendLoginRequest("withdraw")
            return false
        }
        // The withdrawal needs no more authorisation, so submitting ends here.
        uiState.update { it.copy(isSubmitting = false) }
        val confirmQuery = response.wechatConfirmQuery
        // With a confirm query, recordId is kept for WeChat's confirmation answer, and the toast
        // shows the result of opening the transfer.
        if (!confirmQuery.isNullOrBlank()) {
            recordId = response.recordId
            val opened = wechatManager.openMerchantTransfer(confirmQuery)
            showToast(opened.message)
        } else {
            // The server text is trimmed; a null or blank text falls back to the default success
            // text.
            showToast(response.message?.trim().orEmpty().ifEmpty { "提现申请已提交" })
        }
        return true
    }

    /**
     * Plays a rewarded ad for the withdrawal and returns its proof, or null when no ad was
     * watched to the reward.
     */
    suspend fun requestWithdrawAd(activity: Activity, withdrawAdMode: Int): WithdrawAdProof? {
        uiState.update { it.copy(isWithdrawAdLoading = true, withdrawAdLoadingMessage = "视频加载中...") }
        val codeId = loadPlacementId(AdType.REWARDED, "withdraw")
        // Loaded means a non-blank placement id that is either ready already or loads
        // successfully; a ready ad skips loadAd.
        val loaded = !codeId.isNullOrBlank() &&
            (advHelper.isAdReady(AdType.REWARDED, codeId) || advHelper.loadAd(AdType.REWARDED, codeId))
        // The loading indicator is cleared before the ad is shown, whether or not it loaded.
        uiState.update { it.copy(isWithdrawAdLoading = false) }
        if (!loaded) {
            trackAction("withdraw_ad_load_fail", "codeId=${codeId.orEmpty()}")
            showToast("视频加载失败，请稍后重试")
            return null
        }
        // requestReward is called on the main thread. The first callback resumes the coroutine,
        // and the isActive check makes a later callback, or one arriving after cancellation, do
        // nothing instead of resuming twice.
        val result = withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { cont ->
                advHelper.requestReward(
                    activity,
                    { reward -> if (cont.isActive) cont.resume(reward) },
                    { if (cont.isActive) cont.resume(null) }
                )
            }
        }
        // A closed ad and an ad watched without reward are treated the same way.
        if (result == null || !result.rewarded) {
            showToast("观看完整视频后才能提现")
            return null
        }
        // The proof pairs the ad session id and transaction id with the mode the caller passed.
        return WithdrawAdProof(result.adSessionId, result.transId, withdrawAdMode)
    }

    /**
     * Takes the first placement with a non-blank id; null when the request returns nothing or no
     * such placement exists.
     */
    suspend fun loadPlacementId(adType: AdType, sceneId: String): String? =
        advRequest.requestAd(adType, sceneId)?.placements
            ?.firstOrNull { !it.placementId.isNullOrBlank() }
            ?.placementId

    fun prewarmWithdrawRewardVideo() {
        if (rewardPreloadJob?.isActive == true) return
        rewardPreloadJob = viewModelScope.launch {
            // No placement ends the preload quietly, and a failed load is ignored here;
            // requestWithdrawAd retries the load when it runs.
            val codeId = loadPlacementId(AdType.REWARDED, "withdraw") ?: return@launch
            if (!advHelper.isAdReady(AdType.REWARDED, codeId)) advHelper.loadAd(AdType.REWARDED, codeId)
        }
    }

    fun cancelWithdrawRewardVideoPreload() {
        rewardPreloadJob?.cancel()
        rewardPreloadJob = null
    }

    /**
     * Shows the page's toasts and messages while the page is composed.
     */
    suspend fun observeWithdrawEvents(context: Context) {
        // The event flows never complete, so this collects until the caller's coroutine is
        // cancelled.
        merge(toastEvents, messageEvents).collect { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Starts Alipay's AuthTask with the auth info the server handed back.
     */
    fun handleAuthResult(authInfo: String?, context: Context) {
        // Blank info is ignored, so the null written by consumeAuthResult never starts anything.
        if (authInfo.isNullOrBlank()) return
        consumeAuthResult()
        val activity = findActivity(context)
        // Without an activity the parked withdrawal is dropped and submitting ends.
        if (activity == null) {
            pendingRequest = null
            uiState.update { it.copy(isSubmitting = false) }
            showToast("无法启动支付宝授权，请稍后重试")
            return
        }
        // Runs on the IO dispatcher so the authorisation work stays off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            AlipayAuthCoroutine.run(activity, authInfo, this@WithdrawViewModel2)
        }
    }

    fun submitAliAuthCode(context: Context, authInfo: String) {
        handleAuthResult(authInfo, context)
    }

    fun consumeAuthResult() {
        authResult.value = null
    }

    /**
     * AuthTask's answer: 9000 with an auth code is sent to the server, anything else ends the
     * pending withdrawal.
     */
    fun addOnSuccess(resultStatus: String, result: String) {
        // Splits "k=v&k=v" at each first '='. Parts with no key are skipped, surrounding quotes
        // are stripped and a repeated key keeps its last value: auth_code="ab"&user_id="7" gives
        // auth_code=ab and user_id=7.
        val fields = result.split("&").mapNotNull { part ->
            val index = part.indexOf('=')
            if (index <= 0) null else part.substring(0, index) to part.substring(index + 1).trim('"')
        }.toMap()
        val authCode = fields["auth_code"].orEmpty()
        // Only 9000 with a non-blank auth code goes on. 6001 gets the cancel text, and any other
        // status gets the failure text. Both drop the parked withdrawal and end submitting.
        if (resultStatus != "9000" || authCode.isBlank()) {
            pendingRequest = null
            uiState.update { it.copy(isSubmitting = false) }
            messageEvents.tryEmit(if (resultStatus == "6001") "已取消支付宝授权" else "支付宝授权失败")
            trackAction("alipay_auth_fail", "resultStatus=$resultStatus")
            return
        }
        viewModelScope.launch { alipayAuthCallbackHandler(authCode, fields["user_id"].orEmpty()) }
    }

    fun trackAction(action: String, payload: String) {
        // A blank payload gives "action=x"; ("refresh_config", "source=member") gives
        // "action=refresh_config,source=member".
        val message = if (payload.isBlank()) "action=$action" else "action=$action,$payload"
        eventTracker.showToast(WITHDRAW_EVENT_CODE, message)
    }

    fun trace(action: String, payload: String) = trackAction(action, payload)

    fun reportAction(action: String, payload: String) = trackAction(action, payload)

    /**
     * The source names sent in the tracked payloads.
     */
    fun describeSource(source: WithdrawSource): String = when (source) {
        WithdrawSource.NonMember -> "non_member"
        WithdrawSource.MemberConfirm -> "member"
    }

    fun showToast(message: String) {
        // Non-suspending, so it can be called from any thread or callback; a message is dropped
        // when the buffer is full.
        toastEvents.tryEmit(message)
    }

    private fun defaultOptionId(
        methods: List<CashWithdrawPaymentMethod>,
        methodType: Int?,
        optionId: Int?
    ): Int? {
        // Active options of the method with this type; an unknown or null type gives an empty
        // list.
        val options = methods.firstOrNull { it.type == methodType }?.options.orEmpty().filter { it.status == 1 }
        // Keeps the given option only if it is among the active ones.
        if (options.any { it.id == optionId }) return optionId
        // Otherwise the flagged default, then the first active option, or null when there are
        // none.
        return (options.firstOrNull { it.isDefault } ?: options.firstOrNull())?.id
    }

    /**
     * findSelectedAmount does not filter by status the way defaultOptionId does. formatAmount goes
     * through BigDecimal.valueOf, which uses the double's shortest decimal text, so 0.29 floors to
     * "0.29" and not "0.28".
     */
    companion object {
        /**
         * Sent with every trackAction message.
         */
        private const val WITHDRAW_EVENT_CODE = 1014

        /**
         * The amount option picked for the selected payment method, or null when none is.
         */
        @JvmStatic
        fun findSelectedAmount(
            methods: List<CashWithdrawPaymentMethod>,
            methodType: Int?,
            optionId: Int?
        ): CashWithdrawAmountItem? =
            methods.firstOrNull { it.type == methodType }?.options?.firstOrNull { it.id == optionId }

        /**
         * Two decimals, rounded down: 3.999 shows as "3.99". Negative values show as "0.00".
         */
        @JvmStatic
        fun formatAmount(amount: Double): String =
            String.format(Locale.US, "%.2f", BigDecimal.valueOf(amount.coerceAtLeast(0.0)).setScale(2, RoundingMode.FLOOR))
    }
}
