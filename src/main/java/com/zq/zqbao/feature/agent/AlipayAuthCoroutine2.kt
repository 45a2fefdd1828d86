/*
 * Runs an Alipay authorization with AuthTask.authV2 and passes the resulting status and result
 * text to the CashWithdrawViewModel through LoadAgentDataCoroutine. If any exception is thrown,
 * ShowErrorCoroutine runs instead. Both outcomes are delivered on Dispatchers.Main.
 */
package com.zq.zqbao.feature.agent

import android.app.Activity
import com.alipay.sdk.app.AuthTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun alipayAuthCoroutine2(activity: Activity, authInfo: String, resultCallback: CashWithdrawViewModel) {
    try {
        val result = AuthTask(activity).authV2(authInfo, true)
        // Falls back to "resultCode" when "resultStatus" is absent.
        val resultStatus = result["resultStatus"] ?: result["resultCode"].orEmpty()
        // A missing result entry becomes an empty string rather than null.
        val resultInfo = result["result"].orEmpty()

        withContext(Dispatchers.Main) {
            (LoadAgentDataCoroutine(resultCallback, resultStatus, resultInfo, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            (ShowErrorCoroutine(resultCallback, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }
}
