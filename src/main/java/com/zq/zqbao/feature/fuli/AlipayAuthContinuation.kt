/*
 * Calls Alipay authV2 on whatever dispatcher runs invoke, then switches to the main thread to pass
 * the status and result strings to FuliLoadCoroutine; if anything throws, it logs the message and
 * runs FuliErrorReportCoroutine on the main thread instead.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.util.Log
import com.alipay.sdk.app.AuthTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the Alipay auth and reports the outcome on the main thread.
class AlipayAuthContinuation(
    private val activity: Activity,
    private val authInfo: String,
    private val authCallback: WithdrawViewModel2
) {
    suspend fun invoke() {
        try {
            val result = AuthTask(activity).authV2(authInfo, true)
            // Falls back from resultStatus to resultCode and then to an empty string, so the
            // callback never receives a null status.
            val resultStatus = result["resultStatus"] ?: result["resultCode"] ?: ""
            val resultData = result["result"] ?: ""
            withContext(Dispatchers.Main) {
                FuliLoadCoroutine(authCallback, resultStatus, resultData).invoke()
            }
        } catch (e: Exception) {
            Log.w("Withdraw", "authV2 异常: ${e.message}")
            withContext(Dispatchers.Main) {
                FuliErrorReportCoroutine(authCallback).invoke()
            }
        }
    }
}
