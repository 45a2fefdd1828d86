/*
 * Callbacks for the splash ad's load and show phases that move the view model's status and UI
 * state; a successful load also starts the 15-second show timeout.
 */
package com.zq.zqbao.feature.splash

import app.ads.AdCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SplashLoadListener(
    private val owner: SplashAdViewModel,
) : AdCallback {
    override fun onSuccess() {
        // A load that succeeds after the splash has already finished is recorded as skipped
        // instead of shown.
        if (owner.uiState.value is SplashDoneState) {
            owner.updateStatus(
                AdLoadState.Skipped,
                "开屏广告渲染成功但启动页已进入主页",
                false,
                SplashAction.Skip,
            )
            return
        }
        owner.loadStatus = AdLoadState.Showing
        owner.uiState.value = SplashShowingState
        // Launched in viewModelScope, so the show timeout is cancelled along with the view model.
        owner.viewModelScope.launch { SplashShowTimeout(owner).run() }
    }

    override fun onFail(code: Int, msg: String) {
        owner.updateStatus(
            AdLoadState.Failed,
            "开屏广告加载失败: code=$code, msg=$msg",
            adShown = true,
            action = SplashAction.Fail,
        )
    }
}

internal class SplashShowListener(
    private val owner: SplashAdViewModel,
) : AdCallback {
    override fun onSuccess() {
    }

    // 展示失败时降级进入主页
    override fun onFail(code: Int, msg: String) {
        owner.loadStatus = AdLoadState.Failed
        owner.completeProgress()
        owner.uiState.value = SplashDoneState
    }
}
