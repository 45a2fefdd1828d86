package com.zq.zqbao.feature.agent

import app.compose.dispatch.EventReporter

import app.wechat.WechatManager

import app.settings.AppPreferences

import app.account.UserRepository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.local.db.dao.UserDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AgentViewModel(
    private val repository: AgentWalletRepository,
    private val userRepository: UserRepository,
    private val userDao: UserDao,
    private val appPreferences: AppPreferences,
    private val wechatManager: WechatManager,
    private val eventTracker: EventReporter
) : ViewModel() {

    /**
     * Starts in loading so the screen shows progress before the first load finishes.
     */
    private val _uiState = MutableStateFlow(AgentHomeUiState(isLoading = true))
    val uiState: StateFlow<AgentHomeUiState> = _uiState.asStateFlow()

    init {
        // The three launches run independently in viewModelScope and are cancelled together when
        // the ViewModel is cleared.
        viewModelScope.launch { CurrentUserObserver() }
        viewModelScope.launch {
            // Collects preferences for the ViewModel's whole lifetime.
            appPreferences.preferencesFlow.collect(UserEntityFlowCollector(this@AgentViewModel, 1))
        }
        viewModelScope.launch { AgentHomeLoader() }
    }

    fun refreshCurrentUser() {
        viewModelScope.launch { userRepository.refreshCurrentUser() }
    }

    fun logAction(action: String) {
        // The second argument is always empty here.
        eventTracker.trackWalletClick(action, "")
    }
}
