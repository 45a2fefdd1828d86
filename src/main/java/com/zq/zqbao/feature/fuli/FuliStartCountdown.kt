/*
 * Extension on RedBagRainViewModel. The countdown loop runs in viewModelScope, so it keeps running
 * after this call returns and is tracked through countdownJob.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun RedBagRainViewModel.FuliStartCountdown(activity: Activity) {
    // 开场处理完成后，若已进入倒计时阶段则启动倒计时
    onRainOpening(activity)
    val started = uiState.value.phase == RainPhase.Countdown
    if (started) {
        countdownJob = viewModelScope.launch { FuliCountdownLoop(this@FuliStartCountdown)(this) }
    }
}
