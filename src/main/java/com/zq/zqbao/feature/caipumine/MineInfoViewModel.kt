package com.zq.zqbao.feature.caipumine

import androidx.lifecycle.ViewModel
import app.settings.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class MineInfoViewModel(
    private val prefs: AppPreferences,
) : ViewModel() {
    /**
     * Read once at construction; later preference changes are not picked up here.
     */
    private val _userText = MutableStateFlow(prefs.getUserInfo())

    val userTextFlow = _userText.asStateFlow()
}
