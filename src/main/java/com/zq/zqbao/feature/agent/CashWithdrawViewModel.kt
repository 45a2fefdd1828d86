/*
 * Runs the agent cash withdrawal: it loads the withdrawal options into uiState, keeps the chosen
 * payment type and option, submits a withdrawal through the repository and reads the server's
 * answer to choose the next step. That step is Alipay authorization (the auth string is published
 * on authInfoFlow), a WeChat bind or login request, a WeChat merchant-transfer confirmation, or
 * plain completion. pendingWithdraw holds the amount and type while an authorization is
 * outstanding, and every failure path clears it and turns isSubmitting off. User messages leave on
 * two flows: withdrawMessages for results and notices, authMessages for errors.
 */
package com.zq.zqbao.feature.agent

import app.compose.dispatch.EventReporter

import app.wechat.WechatManager

import app.settings.AppPreferences

import app.account.UserRepository

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.support.AppLog
import com.zq.zqbao.data.remote.model.AgentCashWithdrawResponse
import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.net.URLDecoder
import org.json.JSONObject

class CashWithdrawViewModel(
    internal val repository: AgentWalletRepository,
    internal val userRepository: UserRepository,
    internal val appPreferences: AppPreferences,
    @JvmField internal val wechatManager: WechatManager
    ,
    @JvmField internal val eventTracker: EventReporter
) : ViewModel() {

    @JvmField
    internal val uiState = MutableStateFlow(AgentWalletUiState())
    val uiStateFlow: StateFlow<AgentWalletUiState> = uiState.asStateFlow()

    @JvmField
    internal val withdrawMessages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val withdrawMessageFlow: SharedFlow<String> = withdrawMessages.asSharedFlow()

    @JvmField
    internal val authMessages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val authMessageFlow: SharedFlow<String> = authMessages.asSharedFlow()

    @JvmField
    internal val authInfo = MutableStateFlow<String?>(null)
    val authInfoFlow: StateFlow<String?> = authInfo.asStateFlow()

    @JvmField
    internal var pendingWithdraw: PendingAgentCashWithdrawRequest? = null

    init {
        viewModelScope.launch { authInfoCollector() }
        viewModelScope.launch { withdrawInfoCollector() }
        // WeChat's answers to the bind/login and merchant-transfer steps of a withdrawal.
        viewModelScope.launch { LoadAgentHomeSuspend(this@CashWithdrawViewModel) }
        viewModelScope.launch { RefreshAgentHomeSuspend(this@CashWithdrawViewModel) }
        // Loads the withdrawal options once at creation, and submitWithdraw loads them again after
        // a finished withdrawal.
        refreshWithdrawInfo()
    }

    private suspend fun withdrawInfoCollector() {
        authInfoCollector()
    }

    /**
     * Resubmits pendingWithdraw with retried = false. A response that still asks for Alipay or
     * WeChat authorization therefore ends the request with an error instead of starting
     * authorization again.
     */
    suspend fun submitWithdraw() {
        val pending = pendingWithdraw
        if (pending == null) {
            uiState.update { it.copy(isSubmitting = false) }
            authMessages.tryEmit("未找到待提现请求，请重新发起提现")
            return
        }

        val result = repository.submitWithdraw(pending.amount, pending.type)

        result.onSuccess { response ->
            if (handleWithdrawResponse(response, pending.amount, pending.type, retried = false)) {
                refreshWithdrawInfo()
            }
        }.onFailure { throwable ->
            pendingWithdraw = null
            uiState.update { it.copy(isSubmitting = false) }
            authMessages.tryEmit(throwable.message ?: "提现提交失败")
        }
    }

    /**
     * Only resultCode "9000" continues. Any other code, a blank result, or a result without
     * auth_code ends the request.
     */
    fun handleAlipayAuthResult(resultCode: String, resultStr: String) {
        AppLog.i("handleAlipayAuthResult: resultCode=$resultCode")

        if (resultCode != "9000") {
            pendingWithdraw = null
            uiState.update { it.copy(isSubmitting = false) }
            val msg = "支付宝授权失败（code=$resultCode）"
            authMessages.tryEmit(msg)
            return
        }

        if (resultStr.isBlank()) {
            pendingWithdraw = null
            uiState.update { it.copy(isSubmitting = false) }
            authMessages.tryEmit("支付宝授权失败：返回结果为空")
            return
        }

        // URLDecoder turns '+' into a space and throws on a malformed % escape. runCatching makes
        // that null, and listOfNotNull then leaves only the raw string to try.
        val decoded = runCatching { URLDecoder.decode(resultStr, "UTF-8") }.getOrNull()
        var params: Map<String, String>? = null

        // The raw string is tried first and the decoded one only if the raw one yields no map, so
        // raw query values stay undecoded: "auth_code=a%2Bb&user_id=7" gives auth_code "a%2Bb".
        for (candidate in listOfNotNull(resultStr, decoded)) {
            val s = candidate.trim()
            if (s.isBlank()) continue

            // A string starting with { is read as a JSON object, with every value made a string by
            // optString. Invalid JSON gives null and falls through to the next candidate.
            params = if (s.startsWith("{")) {
                runCatching {
                    val json = JSONObject(s)
                    val m = LinkedHashMap<String, String>()
                    for (key in json.keys()) {
                        m[key] = json.optString(key)
                    }
                    m
                }.getOrNull()
            } else {
                // Anything else is read as key=value pairs joined by &. Parts with no = or with an
                // empty key are skipped, a later duplicate key overwrites an earlier one, and a
                // value may itself contain =.
                val m = s.split("&")
                    .mapNotNull { part ->
                        val idx = part.indexOf('=')
                        if (idx <= 0) return@mapNotNull null
                        val k = part.substring(0, idx)
                        val v = part.substring(idx + 1)
                        k to v
                    }
                    .toMap()
                // An empty map counts as no result, so the decoded candidate still gets a turn.
                if (m.isEmpty()) null else m
            }

            if (params != null) break
        }

        val authCode = params?.get("auth_code")
        val userId = params?.get("user_id")

        if (authCode.isNullOrBlank()) {
            pendingWithdraw = null
            uiState.update { it.copy(isSubmitting = false) }
            authMessages.tryEmit("支付宝授权失败：未获取到授权码")
            return
        }

        // user_id is optional and reaches AlipayAuthWithdrawSuspend as null when it is absent.
        viewModelScope.launch { AlipayAuthWithdrawSuspend(this@CashWithdrawViewModel, authCode, userId) }
    }

    /**
     * Turns a server answer into the next step, checking Alipay bind, then WeChat bind, then
     * WeChat confirmation, where the first match wins. It returns true only from the submitted and
     * confirmation branches, which are the branches with no authorization pending.
     */
    fun handleWithdrawResponse(
        response: AgentCashWithdrawResponse,
        amount: Double,
        type: Int,
        retried: Boolean
    ): Boolean {
        // Status is trimmed and upper-cased, so " wait_alipay_bind " matches WAIT_ALIPAY_BIND.
        val status = response.status.trim().uppercase()
        val message = response.message.orEmpty().trim()
        val alipayBindRequired =
            response.needAlipayAuth == true || status == "WAIT_ALIPAY_BIND"
        val alipayAuthInfo = response.authInfo.orEmpty().trim()
        val wechatBindRequired =
            response.needWechatAuth == true || status == "WAIT_WECHAT_BIND"
        // The elvis applies only when the mode is null: a missing mode under a WeChat bind becomes
        // "bind", but a blank mode stays "".
        val wechatAuthMode = response.wechatAuthMode
            ?.trim()
            ?.lowercase()
            ?: if (wechatBindRequired) "bind" else null
        val wechatConfirmQuery = response.wechatConfirmQuery.orEmpty().trim()

        if (alipayBindRequired) {
            // Without retried, a demand for authorization is treated as a failure rather than
            // starting it.
            if (!retried) {
                pendingWithdraw = null
                uiState.update { it.copy(isSubmitting = false) }
                authMessages.tryEmit("支付宝授权状态未生效，请稍后重试")
                return false
            }
            if (alipayAuthInfo.isBlank()) {
                pendingWithdraw = null
                uiState.update { it.copy(isSubmitting = false) }
                authMessages.tryEmit("提现需要支付宝授权，但授权信息为空")
                return false
            }
            // The pending request keeps the amount and type with no WeChat mode, and authInfoFlow
            // subscribers receive the auth string.
            pendingWithdraw = PendingAgentCashWithdrawRequest(amount, type, null)
            authInfo.value = alipayAuthInfo
            uiState.update { it.copy(isSubmitting = false) }
            val msg = message
            if (msg.isNotEmpty()) {
                withdrawMessages.tryEmit(msg)
            }
            return false
        }

        if (wechatBindRequired) {
            if (!retried) {
                pendingWithdraw = null
                uiState.update { it.copy(isSubmitting = false) }
                authMessages.tryEmit("微信授权状态未生效，请稍后重试")
                return false
            }
            // The request is stored and the server message shown before WeChat readiness is
            // checked. When WeChat is not ready the message has still gone out and the request is
            // then dropped.
            pendingWithdraw = PendingAgentCashWithdrawRequest(amount, type, wechatAuthMode)
            uiState.update { it.copy(isSubmitting = false) }
            val msg = message
            if (msg.isNotEmpty()) {
                withdrawMessages.tryEmit(msg)
            }
            if (!wechatManager.isWechatReady()) {
                pendingWithdraw = null
                uiState.update { it.copy(isSubmitting = false) }
                authMessages.tryEmit("请先安装微信")
                return false
            }
            wechatManager.sendLoginRequest("withdraw")
            return false
        }

        // A non-blank wechatConfirmQuery is enough on its own to enter the confirmation path,
        // whatever the status.
        val waitConfirm = status == "WAIT_WECHAT_CONFIRM" || wechatConfirmQuery.isNotBlank()
        if (!waitConfirm) {
            pendingWithdraw = null
            uiState.update { it.copy(isSubmitting = false) }
            val fallback = if (message.isBlank()) "提现申请已提交" else message
            withdrawMessages.tryEmit(fallback)
            return true
        }

        pendingWithdraw = null
        uiState.update { it.copy(isSubmitting = false) }
        // Confirmation is expected but there is no query to open, so the user is only told to
        // confirm in WeChat. It still returns true, so the options reload.
        if (wechatConfirmQuery.isBlank()) {
            val fallback = message.ifBlank { "请在微信中确认收款" }
            authMessages.tryEmit(fallback)
            return true
        }

        val result = wechatManager.openMerchantTransfer(wechatConfirmQuery)
        // Merges the server message with the openMerchantTransfer message. If one is blank the
        // other is used, and if neither contains the other they are joined by a newline ("A" and
        // "B" give "A\nB"). Otherwise the longer one wins ("Done" and "Done, check WeChat" give
        // the latter).
        var finalMessage = message

        if (finalMessage.isBlank()) {
            finalMessage = result.message
        } else if (result.message.isNotBlank()) {
            val contains = finalMessage.contains(result.message) || result.message.contains(finalMessage)
            if (!contains) {
                finalMessage = "$finalMessage\n${result.message}"
            } else if (finalMessage.length < result.message.length) {
                finalMessage = result.message
            }
        }

        // The transfer outcome picks the channel, and the method returns true either way.
        if (result.success) {
            withdrawMessages.tryEmit(finalMessage)
        } else {
            authMessages.tryEmit(finalMessage)
        }
        return true
    }

    /** Starts the Alipay auth the server asked for; the result comes back to handleAlipayAuthResult. */
    fun handleAuthInfo(context: Context, authInfo: String) {
        viewModelScope.launch { AlipayAuthLauncher(context, this@CashWithdrawViewModel, mutableStateOf(authInfo)).launch() }
    }

    /** Runs the WeChat bind or login the pending withdrawal waits for, then submits it again. */
    fun launchWechatAuth(request: PendingAgentCashWithdrawRequest, code: String) {
        viewModelScope.launch { WeChatAuthHandler(this@CashWithdrawViewModel, request, code)() }
    }

    /** Ends the submitting state without another change. */
    fun stopSubmitting() {
        uiState.update { it.copy(isSubmitting = false) }
    }

    fun clearAuthInfo() {
        authInfo.value = null
    }

    fun trackEvent(eventType: String, extraData: Map<String, String>) {
        // Flattens the map to "k=v" pairs joined by commas, so {a=1, b=2} gives "a=1,b=2" and an
        // empty map gives "".
        eventTracker.logEvent(eventType, extraData.entries.joinToString(",") { "${it.key}=${it.value}" })
    }

    fun refreshWithdrawInfo() {
        viewModelScope.launch { CashWithdrawConfigLoader(this@CashWithdrawViewModel)() }
    }

    fun updateSelection(type: Int, optionId: Int) {
        // Sets both fields as given, without checking that the option belongs to that payment
        // type.
        uiState.update { it.copy(selectedMethodType = type, selectedOptionId = optionId) }
    }

    /** Submits a withdrawal of amount by the given payment type (WithdrawAction has checked both). */
    fun submitWithdraw(amount: Double, type: Int) {
        viewModelScope.launch { CashWithdrawSubmitter(this@CashWithdrawViewModel, amount, type)() }
    }

    fun selectPaymentType(type: Int) {
        val state = uiState.value
        val method: CashWithdrawPaymentMethod? = state.paymentMethods.firstOrNull { it.type == type }
        val options: List<CashWithdrawAmountItem> = method?.options ?: emptyList()
        // Prefer the option marked as default, otherwise the first one
        val selectedOption = options.firstOrNull { it.isDefault } ?: options.firstOrNull()
        // An unknown type, or a method with no options, leaves selectedOptionId null while
        // selectedMethodType is still set to type.
        uiState.value = state.copy(selectedMethodType = type, selectedOptionId = selectedOption?.id)
    }

    /**
     * Collects authInfo after dropping nulls, surrounding spaces, empty strings and consecutive
     * repeats, with no action per value. Because authInfo is a StateFlow, the collection ends only
     * when viewModelScope is cancelled.
     */
    private suspend fun authInfoCollector() {
        authInfo
            .filterNotNull()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinctUntilChanged()
            .collect()
    }
}
