/*
 * Runs the phone-code and WeChat login screens: each public entry point checks its input right
 * away, then launches on viewModelScope a flow object that is handed this view model. Screens
 * observe only the read-only views of messageState, countdownState and toastEvents. onLoginSuccess
 * stores a login response in both repositories and broadcasts a user-refresh intent. sendCode,
 * login and startLogin forward unchanged to another entry point.
 */
package com.fendano.ysmfxs.feature.auth

import app.compose.dispatch.EventReporter
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.zq.zqbao.data.remote.model.TrackResponse
import config.DeviceConstants
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.settings.AppPreferences
import app.account.UserRepository
import app.wechat.WechatManager
import java.util.regex.Pattern

class AuthViewModel(
    internal val remoteDataSource: AuthRepository,
    private val userRepository: UserRepository,
    internal val prefs: AppPreferences,
    private val eventTracker: EventReporter,
    internal val wechatManager: WechatManager,
    internal val appContext: Context
) : BaseViewModel() {

    /**
     * Same reporter passed to the constructor, exposed as a plain field for Java callers.
     */
    @JvmField
    val tracker: EventReporter = eventTracker

    internal val loginUiState = MutableStateFlow(LoginUiState())

    /**
     * Starts as AuthIdle; clearMessage resets it, and screens read it through messageFlow.
     */
    internal val messageState = MutableStateFlow<AuthUiState>(AuthIdle)
    val messageFlow = messageState.asStateFlow()

    internal val countdownState = MutableStateFlow(SmsLoginUiState(0, false, false))
    val countdownStateFlow = countdownState.asStateFlow()

    // 一次性事件（SharedFlow）
    internal val toastEvents = MutableSharedFlow<AuthEvent>()
    /**
     * No replay: an event emitted while nothing collects is dropped, not delivered later.
     */
    val toastEventFlow = toastEvents.asSharedFlow()

    internal var loginJob: Job? = null

    init {
        // 以同步读取的当前值作为初始值
        prefs.refreshTokenFlow.map { it == "1" }
            .stateIn(viewModelScope, SharingStarted.Eagerly, runBlocking { prefs.refreshTokenFlow.first() } == "1")
        viewModelScope.launch { loginCoroutine(this@AuthViewModel) }
    }

    /**
     * Saves the response before notifying anyone. The broadcast is sent right away and again 350
     * ms later from the main looper, so receivers can see the same refresh twice.
     */
    suspend fun onLoginSuccess(loginResponse: TrackResponse, loginMessage: String) {
        remoteDataSource.saveLoginInfo(loginResponse)
        userRepository.saveTrackedUser(loginResponse)
        "$loginMessage 成功：uid=${loginResponse.user.uid}, loginType=${loginResponse.user.loginType}" // 仅日志

        // 发送用户数据更新广播
        val broadcastIntent = Intent("com.fendano.ysmfxs" + ".action.USER_REFRESH")
        appContext.sendBroadcast(broadcastIntent)
        "已发送用户刷新广播(即时): " + "com.fendano.ysmfxs" + ".action.USER_REFRESH" // 仅日志

        Handler(Looper.getMainLooper()).postDelayed({
            appContext.sendBroadcast(Intent("com.fendano.ysmfxs" + ".action.USER_REFRESH"))
        }, 350)
    }

    /**
     * Returns null when valid, else the message to show. A valid number is 11 digits, starts with
     * 1 and has 3 to 9 as its second digit: 13812345678 passes, 12812345678 fails on the second
     * digit, 1381234567 on length.
     */
    fun validatePhone(phone: String): String? {
        // 先检查是否为空
        if (phone.isBlank()) {
            return "请输入正确的手机号"
        }

        // 使用 Pattern 进行手机号格式校验
        val pattern = Pattern.compile("^1[3-9]\\d{9}$")
        return if (!pattern.matcher(phone).matches()) {
            "请输入正确的手机号"
        } else null
    }

    fun sendSmsCode(phone: String) {
        // Validation runs before the launch, so an invalid number shows a message and never
        // reaches SendSmsCodeFlow.
        val error = validatePhone(phone)
        viewModelScope.launch {
            if (error != null) ShowMessageFlow(this@AuthViewModel, error)() else SendSmsCodeFlow(this@AuthViewModel, phone)()
        }
    }

    fun sendCode(phone: String) = sendSmsCode(phone)

    /** 验证码登录；手机号不合法时只提示 */
    fun loginWithCode(phone: String, code: String) {
        // Only the phone is checked; the code goes to SmsLoginFlow as given.
        val error = validatePhone(phone)
        viewModelScope.launch {
            if (error != null) ShowMessageFlow(this@AuthViewModel, error)() else SmsLoginFlow(this@AuthViewModel, phone, code)()
        }
    }

    fun login(phone: String, code: String) = loginWithCode(phone, code)

    internal fun doWeChatLogin(code: String) {
        viewModelScope.launch { WechatLoginFlow(this@AuthViewModel, code)() }
    }

    /** An agreement link was tapped; the screen opens it. */
    fun onAgreementLinkClick() {
    }

    fun clearMessage() {
        messageState.value = AuthIdle
    }

    fun loadUserState() {
        viewModelScope.launch { AwaitInitFlow(this@AuthViewModel)() }
    }

    /**
     * Without WeChat it sets ErrorState and sends nothing. Otherwise messageState becomes
     * AuthLoading before the request with state "login" is sent, and nothing here clears it.
     */
    fun startWechatLogin() {
        val appId = DeviceConstants.WX_APP_ID
        val packageName = appContext.packageName
        val wechatInstalled = wechatManager.isWechatReady()
        "[WX-AUTH] startWechatLogin: wxAppId=$appId, packageName=$packageName, wechatInstalled=$wechatInstalled" // 仅日志

        if (!wechatInstalled) {
            messageState.value = ErrorState("请先安装微信")
            return
        }

        messageState.value = AuthLoading
        val state = "login"
        wechatManager.sendLoginRequest(state)
    }

    fun startLogin() = startWechatLogin()
}
