/*
 * Holds the agent home page state, which starts out loading, and starts three coroutines when it
 * is built. One observes the current user, one follows the stored WeChat share status, and one
 * runs ViewModelInitLambda on the IO dispatcher. Loading, resetting and refreshing launch in
 * viewModelScope, so the caller never waits. The copy actions and event logging run directly on
 * the caller's thread.
 */
package com.zq.zqbao.feature.agent

import app.compose.dispatch.EventReporter

import app.wechat.WechatManager

import app.settings.AppPreferences

import app.account.UserRepository

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.remote.model.AgentHomeResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AgentViewModel(
    internal val repository: AgentWalletRepository,
    private val userRepository: UserRepository,
    internal val userDao: UserDao,
    private val appPreferences: AppPreferences,
    internal val wechatManager: WechatManager,
    @JvmField internal val eventTracker: EventReporter
) : ViewModel() {

    @JvmField
    internal val state = MutableStateFlow(AgentHomeUiState(isLoading = true))
    val uiState: StateFlow<AgentHomeUiState> = state.asStateFlow()

    init {
        viewModelScope.launch { CurrentUserObserver(this@AgentViewModel)() }
        viewModelScope.launch {
            // A missing wxShareStatus key counts as 0, the same value resetWxShareStatus writes.
            appPreferences.preferencesFlow.map { it[AppPreferences.wxShareStatus] ?: 0 }
                .collect(UserEntityFlowCollector(this@AgentViewModel, 1))
        }
        // Reports the page (1007), then starts the home load. The report reads a preference
        // blocking, so it runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) { ViewModelInitLambda(this@AgentViewModel, null).invoke(this, null) }
    }

    fun loadHome() {
        viewModelScope.launch { AgentHomeLoader2(this@AgentViewModel)() }
    }

    /**
     * Each call launches a separate load, and a load that is still running is not cancelled.
     */
    fun retry() = loadHome()

    /** The share dialog opens and closes with the stored WeChat share status back at 0. */
    fun resetWxShareStatus() {
        viewModelScope.launch { appPreferences.updateWxShareStatus(0) }
    }

    fun copyInviteCode(context: Context, data: AgentHomeResponse) = InviteCopyAction(this, context, data)()

    /**
     * It uses the same helper as copyInviteCode, and the swapped argument order picks the other
     * InviteCopyAction overload.
     */
    fun copyDownloadLink(data: AgentHomeResponse, context: Context) = InviteCopyAction(this, data, context)()

    fun refreshCurrentUser() {
        viewModelScope.launch { userRepository.refreshCurrentUser() }
    }

    fun logAction(action: String) {
        eventTracker.logEvent(action, "")
    }
}
