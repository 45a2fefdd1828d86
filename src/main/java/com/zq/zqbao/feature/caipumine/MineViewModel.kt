/*
 * Holds the Mine tab's state as flows. Cached VIP and config lists are parsed from JSON in
 * preferences, and the rate values are read from preferences. On construction it starts user
 * observation and a splash-ad config reload, reads those caches, and forces a refresh. refreshData
 * has a 15-second cooldown and lets only one job run at a time. That job fetches the user, and on
 * status 3 it clears local data and registers a fresh guest, which also re-caches the splash-ad
 * config. refreshVersion ties cancelPendingRefresh and emitIfCurrent together so that results for
 * a superseded version are dropped.
 */
package com.zq.zqbao.feature.caipumine

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.UserRepository
import ads.AdManager
import app.ads.AdPlacementRepository
import app.ads.AdType2
import music.BgMusicManager
import app.settings.AppPreferences
import app.compose.dispatch.EventReporter
import app.support.AppLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.model.AdPlacementData
import com.zq.zqbao.data.remote.model.ConfigItem
import com.zq.zqbao.data.remote.model.VipConfigItem
import com.zq.zqbao.data.remote.model.resolvedPlacementGroupItems
import com.zq.zqbao.data.remote.model.shouldShowBottomTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MineViewModel(
    val userDao: UserDao,
    val prefs: AppPreferences,
    val userRepository: UserRepository,
    bgMusicManager: BgMusicManager,
    val adRequest: AdPlacementRepository,
    val adHelper: AdManager,
    val eventTracker: EventReporter,
) : ViewModel() {

    private val _splashAd = MutableStateFlow<AdPlacementData?>(null)
    val splashAdFlow: StateFlow<AdPlacementData?> = _splashAd.asStateFlow()

    /**
     * Starts as true, then init overwrites it with the stored preference.
     */
    private val _bgMusicEnabled = MutableStateFlow(true)

    /**
     * Cancelled and set back to null by cancelPendingRefresh.
     */
    var pendingJob: Job? = null

    private val gson = Gson()

    /**
     * Filled by loadCachedConfigList; keeps its previous value when the cache is missing or cannot
     * be parsed.
     */
    val configListState = MutableStateFlow<List<ConfigItem>>(emptyList())

    /**
     * Filled by loadCachedVipList from cached JSON, with the same rules as the config list.
     */
    val vipListState = MutableStateFlow<List<VipConfigItem>>(emptyList())
    val vipListFlow: StateFlow<List<VipConfigItem>> = vipListState.asStateFlow()

    /**
     * Seeded from preferences and re-read on every updateRateState call.
     */
    private val _appRate = MutableStateFlow(prefs.getRate())
    val appRateFlow: StateFlow<Double> = _appRate.asStateFlow()

    val dhRateState = MutableStateFlow(prefs.getAdMaxAmount())
    val dhrateFlow: StateFlow<Double> = dhRateState.asStateFlow()

    /**
     * True while the rate is below 1.0, so a rate of 0.8 shows the section and 1.0 hides it;
     * updateRateState keeps it in step with the rate.
     */
    private val _showVipBenefitSection = MutableStateFlow(_appRate.value < 1.0)
    val showVipBenefitSectionFlow: StateFlow<Boolean> = _showVipBenefitSection.asStateFlow()

    /**
     * True only while a refresh job launched by refreshData runs; it is reset in a finally block,
     * so cancellation or an exception still clears it.
     */
    val _isRefreshing = MutableStateFlow(false)
    val isRefreshingFlow: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /** The settings page's cancel-account confirmation dialog. */
    val cancelAccountDialogVisible = MutableStateFlow(false)

    /**
     * Replaced with a fresh state tagged with the current refreshVersion by cancelPendingRefresh
     * and emitIfCurrent.
     */
    private val _launchTaskState = MutableStateFlow(FuliTaskState())
    val launchTaskStateFlow: StateFlow<FuliTaskState> = _launchTaskState.asStateFlow()

    /**
     * Time in milliseconds of the last refresh that actually launched, used for the 15-second
     * cooldown.
     */
    var lastRefreshTime = 0L
    /**
     * Non-null while a refresh runs; refreshData starts no second job while this one is active.
     */
    private var refreshJob: Job? = null
    /**
     * Bumped by each cancelPendingRefresh; emitIfCurrent compares against it.
     */
    var refreshVersion = 0L

    val _toastMessage = MutableStateFlow<String?>(null)
    val toastMessageFlow: StateFlow<String?> = _toastMessage.asStateFlow()

    /** The signed-in user, kept current by [ObserveUserLambda]; null before it loads. */
    val currentUserState = MutableStateFlow<UserEntity?>(null)
    val currentUserFlow: StateFlow<UserEntity?> = currentUserState.asStateFlow()

    /** The feed-ad slot at the bottom of the tab; hidden until an ad is loaded for it. */
    val feedAdState = MutableStateFlow(MineFeedAdUiState(false, false, 0L))
    val feedAdStateFlow: StateFlow<MineFeedAdUiState> = feedAdState.asStateFlow()

    /**
     * The cached lists and rates are read synchronously, so the flows hold stored values before
     * the forced refresh's job starts.
     */
    init {
        viewModelScope.launch { ObserveUserLambda(this@MineViewModel).run() }
        viewModelScope.launch { reloadSplashAd() }
        _bgMusicEnabled.value = prefs.isBgMusicEnabled()
        loadCachedVipList()
        loadCachedConfigList()
        updateRateState()
        refreshData(force = true)
    }

    /** 仅当版本仍为最新时才更新任务状态；过期版本直接忽略。 */
    fun emitIfCurrent(version: Long) {
        // For example, if version 4 was captured and a cancel has since raised refreshVersion to
        // 5, emitIfCurrent(4) returns here.
        if (version != refreshVersion) return
        adHelper.cancel()
        _launchTaskState.value = FuliTaskState(version = version)
    }

    /** 重新注册游客并保存 token（账户已注销后调用） */
    suspend fun reRegisterGuest(context: android.content.Context) {
        // trim drops the stray space when the model is empty.
        val deviceName = "${android.os.Build.BRAND} ${android.os.Build.MODEL}".trim()
        val channel = config.DeviceConstants.channel
        // A missing device id is sent as an empty string.
        val deviceId = prefs.getDeviceId().orEmpty()
        val androidId = userRepository.getAndroidId()
        val registerRes = userRepository.registerGuest(
            channel = channel,
            androidId = androidId,
            deviceName = deviceName,
            deviceId = deviceId
        )
        // On success the access token is saved, and the refresh token only if one is returned;
        // null profile fields are stored as empty strings. On failure only a toast and a log line
        // result.
        registerRes
            .onSuccess { tr ->
                prefs.saveAccessToken(tr.accessToken)
                tr.refreshToken?.let { prefs.saveRefreshToken(it) }
                val u = tr.user
                prefs.saveFuliInfo(u.id, u.uid, u.account, u.name ?: "", u.avatar ?: "", u.code ?: "")
                userRepository.saveTrackedUser(tr)
                // Re-caches the splash-ad configuration for the newly registered guest.
                reloadSplashAd()
                _toastMessage.value = "账户已注销，已为您创建新的游客账号"
                log("重新注册游客成功：uid=${tr.user.uid}")
            }
            .onFailure { e ->
                _toastMessage.value = "重新注册失败: ${e.message}"
                log("重新注册游客失败: ${e.message}")
            }
    }

    fun cancelPendingRefresh() {
        // Incrementing first makes any emitIfCurrent call still holding the old version a no-op.
        refreshVersion++
        pendingJob?.cancel()
        pendingJob = null
        adHelper.cancel()
        _launchTaskState.value = FuliTaskState(version = refreshVersion)
    }

    /** 从缓存加载系统配置列表 */
    fun loadCachedConfigList() {
        val cached = prefs.getCachedConfigJson()
        // A null or empty cache leaves the current list untouched.
        if (cached.isNullOrEmpty()) return
        try {
            // The TypeToken supplies the generic List element type to Gson; any parse error is
            // caught below and only logged.
            val list: List<ConfigItem> = gson.fromJson(cached, object : TypeToken<List<ConfigItem>>() {}.type)
            configListState.value = list
        } catch (e: Exception) {
            log("解析缓存系统配置失败: ${e.message}")
        }
    }

    /** 从缓存加载 VIP 配置列表 */
    fun loadCachedVipList() {
        val cached = prefs.getCachedVipJson()
        if (cached.isNullOrEmpty()) return
        try {
            val list: List<VipConfigItem> = gson.fromJson(cached, object : TypeToken<List<VipConfigItem>>() {}.type)
            vipListState.value = list
        } catch (e: Exception) {
            log("解析缓存VIP配置失败: ${e.message}")
        }
    }

    /** 重新获取开屏广告位配置并写入缓存 */
    suspend fun reloadSplashAd() {
        // A null result caches nothing.
        val data = adRequest.requestAd(
            adType = AdType2.SPLASH,
            sceneId = "home_splash",
            saveConfig = true,
            flowType = 1,
            adPosition = "home_splash",
            placementName = "ad_reward",
        )
        data?.let {
            // Only 0 and 1 are kept; any other value, such as 2, is stored as 0.
            val fk = if (it.fk == 0 || it.fk == 1) it.fk else 0
            prefs.updateFkCache(fk, "cancel-account/home_splash", it.effectiveRole)
            prefs.saveAdPlacementHidden(it.resolvedPlacementGroupItems())
            prefs.saveShowBottomTab(it.shouldShowBottomTab(0, fk))
            log("注销后已重新缓存开屏广告位配置: fk=$fk, tokenRole=${it.tokenRole}, effectiveRole=${it.effectiveRole}, fkSource=${it.fkSource ?: ""}, wxappId=${it.wxappId ?: ""}, mineFeedAdOpen=${it.mineFeedAdOpen}")
        }
    }

    fun refreshData(force: Boolean) {
        val now = System.currentTimeMillis()
        // Unless forced, a refresh runs only when the elapsed time falls outside [0, 15000). For
        // example, 10 s since the last refresh only updates rates, while 20 s, or a negative gap
        // after a clock change, refreshes.
        if (force || (now - lastRefreshTime) !in 0L until 15000L) {
            // Force skips only the cooldown; while a job is active, even a forced call does
            // nothing, not even updateRateState.
            if (refreshJob?.isActive != true) {
                lastRefreshTime = now
                refreshJob = viewModelScope.launch {
                    _isRefreshing.value = true
                    try {
                        refreshDataInternal()
                    } finally {
                        _isRefreshing.value = false
                        // Clearing here lets the next refreshData call launch again once this job
                        // ends.
                        refreshJob = null
                    }
                }
            }
        } else {
            // 即使在冷却中，也要更新返利状态
            updateRateState()
        }
    }

    private suspend fun refreshDataInternal() {
        updateRateState()
        // Without a token only the rates are refreshed.
        val token = prefs.getAccessToken()
        if (token.isNullOrBlank()) return
        userRepository.getUserInfo()
            .onSuccess { info ->
                if (info.user.status == 3) {
                    _toastMessage.value = "账户已注销，正在为您重新登录..."
                    log("检测到账户已注销，清空本地数据并重新注册游客...")
                    prefs.logout()
                    // The database wipe runs on the IO dispatcher.
                    withContext(Dispatchers.IO) { userDao.clearAll() }
                    reRegisterGuest(prefs.context)
                    // A non-local return from refreshDataInternal, allowed because onSuccess takes
                    // an inline lambda, as the suspend calls inside it also require.
                    return
                }
            }
            .onFailure { e ->
                log("刷新 /api/user 失败，停止刷新: ${e.message}")
            }
    }

    /**
     * Re-reads both values from preferences and derives the section flag from the fresh rate.
     */
    fun updateRateState() {
        _appRate.value = prefs.getRate()
        dhRateState.value = prefs.getAdMaxAmount()
        _showVipBenefitSection.value = _appRate.value < 1.0
        log(
            "我的页 VIP/邀好友区域显示状态刷新: " +
                "appRateGate=${_appRate.value}, dhrate=${dhRateState.value}, " +
                "show=${_showVipBenefitSection.value}"
        )
    }

    fun onMenuClick(title: String) {
        // Two support titles share id 3003; unknown titles skip the id-specific report but still
        // go through trackEvent below.
        val eventId = when (title) {
            "邀请好友" -> 3002
            "在线客服", "联系客服" -> 3003
            "意见反馈" -> 3004
            "用户协议" -> 3005
            "隐私协议" -> 3006
            "退出登录" -> 3007
            else -> null
        }
        if (eventId != null) {
            eventTracker.showToast(eventId)
        }
        trackEvent("menu_click", "title=$title")
    }

    fun trackEvent(action: String, extra: String) {
        // trackEvent("menu_click", "title=X") builds "action=menu_click,title=X"; a blank extra
        // leaves just "action=menu_click".
        val message = buildString {
            append("action=")
            append(action)
            if (extra.isNotBlank()) {
                append(",")
                append(extra)
            }
        }
        eventTracker.showToast(3008, "${com.bumptech.glide.c_2.h(3008)}: $message")
    }

    private fun log(message: String) = AppLog.d("MineViewModel", message)

    override fun onCleared() {
        // Bumps the version and stops the ad helper before the scope is torn down.
        cancelPendingRefresh()
        super.onCleared()
    }
}

/** The Mine tab's log line, under the view model's tag. */
internal fun String.logMine() = AppLog.d("MineViewModel", this)
