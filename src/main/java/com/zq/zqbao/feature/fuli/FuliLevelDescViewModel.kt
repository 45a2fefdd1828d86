/*
 * Holds the VIP level list for the member level screen. Init first parses a JSON cache from
 * preferences synchronously, then one viewModelScope coroutine fetches the list from the
 * repository. Observers of vipListFlow may therefore see the cached list and then the fresh one.
 */
package com.zq.zqbao.feature.fuli

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.settings.AppPreferences
import com.zq.zqbao.data.remote.model.VipConfigItem
import app.compose.dispatch.EventReporter

/**
 * VIP 等级模块的独立 ViewModel。
 *
 * 负责管理"我的会员等级"页面的数据：
 * - 会员等级列表（含缓存）及加载标志
 */
class FuliLevelDescViewModel(
    internal val repository: FuliRepository,
    internal val prefs: AppPreferences,
    val eventTracker: EventReporter,
) : ViewModel() {

    internal val gson = Gson()

    // ===== 会员等级列表 =====

    /** VIP 等级列表原始数据（含缓存机制） */
    internal val vipListState = MutableStateFlow<List<VipConfigItem>>(emptyList())
    val vipListFlow: StateFlow<List<VipConfigItem>> = vipListState.asStateFlow()

    /**
     * VIP 等级列表是否已加载过。
     */
    var vipListLoaded = false

    init {
        val cached = prefs.getCachedVipJson()
        if (!cached.isNullOrBlank()) {
            try {
                // TypeToken keeps the generic element type for Gson, and a null parse result
                // becomes an empty list.
                val type = object : TypeToken<List<VipConfigItem>>() {}.type
                vipListState.value = gson.fromJson<List<VipConfigItem>>(cached, type) ?: emptyList()
            } catch (e: Exception) {
                // A malformed cache is only logged, which leaves the list empty.
                println("解析会员等级缓存失败: ${e.message}")
            }
        }
        // The server's list replaces the cached one once it arrives; a failure keeps what shows.
        viewModelScope.launch {
            repository.getVipLevels().onSuccess { list ->
                vipListState.value = list
                // This is set only on success, so a failed fetch leaves it false even while cached
                // items are shown.
                vipListLoaded = true
            }
        }
    }
}
