/*
 * Holds the Mine screen state as mutable flows that the UI reads directly. On creation it mirrors
 * the current user from the DAO and fills the VIP and system config lists from JSON cached in
 * preferences. It then starts a backend fetch that replaces both lists on success and keeps the
 * cached values on failure. The VIP area flag is recomputed from the stored share status after
 * each load, so it is set even before the network answers.
 */
package com.zq.zqbao.feature.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.UserRepository
import app.ads.AdPlacementRepository
import app.compose.dispatch.EventReporter
import music.BgMusicManager
import app.settings.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.model.ConfigItem
import com.zq.zqbao.data.remote.model.VipConfigItem
import app.support.AppLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 我的 ViewModel
 */
class MineViewModel(
    private val userDao: UserDao,
    private val prefs: AppPreferences,
    private val userRepository: UserRepository,
    bgMusicManager: BgMusicManager,
    advRequest: AdPlacementRepository,
    eventTracker: EventReporter
) : ViewModel() {

    /**
     * Starts as null, then takes every value the DAO's current-user flow emits for as long as the
     * view model scope is alive.
     */
    val userState = MutableStateFlow<UserEntity?>(null)
    val vipList = MutableStateFlow<List<VipConfigItem>>(emptyList())
    val configList = MutableStateFlow<List<ConfigItem>>(emptyList())
    val showVipArea = MutableStateFlow(true)
    val isTeenModeEnabled = MutableStateFlow(false)
    /**
     * Defaults to true but is replaced synchronously in init by the stored preference.
     */
    val isTeenModeOn = MutableStateFlow(true)
    private val gson = Gson()
    init {
        // 加载用户信息
        viewModelScope.launch {
            userDao.observeCurrentUser().collect { entity ->
                userState.value = entity
            }
        }

        isTeenModeOn.value = prefs.isTeenModeEnabled()

        // 加载本地缓存配置 (VIP + 系统配置)
        val adCfg = prefs.getCachedVipJson()
        // A null or empty cache leaves the list empty, and malformed JSON is only logged, so the
        // list keeps its previous value.
        if (!adCfg.isNullOrEmpty()) {
            try {
                val type = object : TypeToken<List<VipConfigItem>>() {}.type
                vipList.value = gson.fromJson(adCfg, type)
            } catch (e: Exception) {
                AppLog.e("解析缓存VIP配置失败: ${e.message}")
            }
        }
        val publicCfg = prefs.getConfigListJson()
        if (!publicCfg.isNullOrEmpty()) {
            try {
                val type = object : TypeToken<List<ConfigItem>>() {}.type
                configList.value = gson.fromJson(publicCfg, type)
            } catch (e: Exception) {
                AppLog.e("解析缓存系统配置失败: ${e.message}")
            }
        }
        updateShowVipState()

        // 从后端刷新最新配置
        viewModelScope.launch {
            userRepository.fetchSettings()
                .onSuccess { data ->
                    vipList.value = data.vipList
                    configList.value = data.configList
                    updateShowVipState()
                }
                .onFailure { e ->
                    AppLog.e("刷新配置失败: ${e.message}")
                }
        }
    }

    // 状态为 1 时隐藏 VIP/邀好友区域
    private fun updateShowVipState() {
        // Example: a status of 1 gives show=false; 0 or any other value gives show=true.
        val fk = prefs.getWxShareStatus()
        val isAudit = fk == 1
        val audit = isAudit
        showVipArea.value = !audit
        AppLog.d("我的页 VIP/邀好友区域显示状态刷新: fk=$fk, show=${!audit}")
    }


}
