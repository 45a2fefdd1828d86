package com.zq.zqbao.feature.vip

import app.account.UserRepository
import app.compose.dispatch.EventReporter
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.ConfigItem
import com.zq.zqbao.data.remote.model.VipConfigItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.settings.AppPreferences
import app.di.requireConcat

class VipLevelViewModel(
    internal val userDao: UserDao,
    internal val prefs: AppPreferences,
    internal val apiService: ApiService,
    internal val userRepository: UserRepository,
    val eventTracker: EventReporter,
) : ViewModel() {
    internal val _user = MutableStateFlow<UserEntity?>(null)
    val user: StateFlow<UserEntity?> = _user.asStateFlow()

    internal val mutableVipList = MutableStateFlow<List<VipConfigItem>>(emptyList())
    val vipList: StateFlow<List<VipConfigItem>> = mutableVipList.asStateFlow()

    internal val mutableConfigList = MutableStateFlow<List<ConfigItem>>(emptyList())

    private val gson = Gson()

    init {
        // 1. Listen to Local User Changes
        viewModelScope.launch { CurrentUserCollector(this@VipLevelViewModel).run() }

        // 2. Load Cached VIP Config
        val cachedVipJson = prefs.getCachedVipJson()
        // Cached lists are applied synchronously so the UI has data before any network refresh;
        // bad JSON is only logged and the list stays empty.
        if (!cachedVipJson.isNullOrEmpty()) {
            try {
                // The anonymous subclass keeps the List<VipConfigItem> element type available to
                // Gson at runtime.
                val type = object : TypeToken<List<VipConfigItem>>() {}.type
                val list: List<VipConfigItem> = gson.fromJson(cachedVipJson, type)
                mutableVipList.value = list
            } catch (e: Exception) {
                requireConcat("解析缓存VIP配置失败: ", e.message, "message")
            }
        }

        // 3. Load Cached System Config
        val cachedConfigJson = prefs.getConfigListJson()
        if (!cachedConfigJson.isNullOrEmpty()) {
            try {
                val type = object : TypeToken<List<ConfigItem>>() {}.type
                val configs: List<ConfigItem> = gson.fromJson(cachedConfigJson, type)
                mutableConfigList.value = configs
            } catch (e: Exception) {
                requireConcat("解析缓存系统配置失败: ", e.message, "message")
            }
        }

        // 4. Refresh Network Data (system Settings bundle + VIP catalogue).
        viewModelScope.launch { VipConfigRefreshTask(this@VipLevelViewModel).run() }
    }

    /** Reports the page's opening (event 1006, VipRefreshCoroutine); the data loads in init. */
    fun loadData() {
        viewModelScope.launch(block = VipRefreshCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The screen pops itself; the view model has nothing of its own to do on back. */
    fun onBackClick() = Unit

    /** The top bar's right-hand action; the code gives it no work of its own. */
    fun onTopBarActionClick(context: Context, user: UserEntity?) = Unit

    suspend fun fetchVipList() {
        try {
            val response = apiService.getVipList()
            if (response.isSuccess) {
                // A failed response, null data or an empty list leaves the current list and its
                // cache untouched.
                val list = response.data ?: emptyList()
                if (list.isNotEmpty()) {
                    // Ascending by order; for example, orders 3, 1, 2 are listed 1, 2, 3.
                    val sortedList = list.sortedWith(compareBy { it.order })
                    mutableVipList.value = sortedList
                    // Persist cache
                    val json = gson.toJson(sortedList)
                    prefs.storeBeian(json)
                }
            }
        } catch (e: Exception) {
            requireConcat("请求会员等级接口失败: ", e.message, "message")
        }
    }
}
