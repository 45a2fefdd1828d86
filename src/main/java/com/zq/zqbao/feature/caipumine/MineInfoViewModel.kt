package com.zq.zqbao.feature.caipumine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MineInfoViewModel(
    @JvmField val prefs: AppPreferences,
) : ViewModel() {
    /**
     * Read once at construction; later preference changes are not picked up here.
     */
    private val _userText = MutableStateFlow(prefs.getUserInfo())

    val userTextFlow = _userText.asStateFlow()

    /** The app's filing (ICP) number shown on About us; blank until [fetchIcpNumber] has read it. */
    @JvmField val icpNumberState = MutableStateFlow("")
    val icpNumber = icpNumberState.asStateFlow()

    fun fetchIcpNumber() {
        viewModelScope.launch { AboutUsLoadCoroutine(this@MineInfoViewModel, null).invokeSuspend(Unit) }
    }

    /** Index 0 is the privacy policy, any other the user agreement (as AgreementLinkAction). */
    fun getAgreementTitle(index: Int): String = if (index == 0) "隐私政策" else "用户协议"

    fun getAgreementUrl(index: Int): String =
        if (index == 0) "https://legal.example/app/ysxy.html" else "https://legal.example/app/yhxy.html"
}
