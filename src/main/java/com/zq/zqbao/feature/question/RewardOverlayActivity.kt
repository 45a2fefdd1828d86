/*
 * Shows the reward overlay for the coin and cash amounts passed in the intent, at most once per ad
 * session id. It closes itself when stopped, unless the stop comes from a configuration change.
 */
package com.zq.zqbao.feature.question

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ads.RewardCache
import app.settings.AppPreferences
import app.support.AppLog
import androidx.compose.runtime.currentComposer

class RewardOverlayActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing amounts default to 0.0.
        val coin = intent.getDoubleExtra("extra_coin_amount", 0.0)
        val cash = intent.getDoubleExtra("extra_cash_amount", 0.0)
        val sessionId = intent.getStringExtra("extra_ad_session_id") ?: ""
        AppLog.d("红包覆盖层启动: coinAmount=$coin, cashAmount=$cash, adSessionId=$sessionId")
        // A session already recorded as shown finishes at once. An empty id skips both this check
        // and the recording, so such an overlay can appear again.
        if (sessionId.isNotEmpty() && RewardCache.isShown(sessionId)) {
            finish()
            return
        }
        if (sessionId.isNotEmpty()) {
            RewardCache.tryRecordShown(0.0, 0.0, sessionId, "unknown")
        }

        // Audit mode is on when the stored share status is 1, the same rule that hides the VIP
        // area on the Mine screen.
        val isAuditMode = AppPreferences(applicationContext).getWxShareStatus() == 1

        setContent {
            RewardOverlayContentLambda(coin, cash, isAuditMode, this, 1).invoke(currentComposer, 0)
        }
    }

    override fun onStop() {
        super.onStop()
        // 切到其他 App（把本 Activity 推到后台）时直接 finish
        if (!isFinishing && !isChangingConfigurations) finish()
    }
}
