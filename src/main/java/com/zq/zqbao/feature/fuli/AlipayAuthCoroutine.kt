/*
 * Runs Alipay authorization through AuthTask.authV2 on the caller's dispatcher, then switches to
 * Main to hand the status and result strings to the view model; any Exception is logged and
 * reported to it through the error action instead.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import com.alipay.sdk.app.AuthTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.util.Log

object AlipayAuthCoroutine {

    suspend fun run(
        activity: Activity,
        authInfo: String,
        resultHandler: WithdrawViewModel2
    ) {

        try {
            // Runs on the caller's dispatcher; only the result is delivered on Main.
            val authResult = AuthTask(activity).authV2(authInfo, true)
            // Status prefers the resultStatus key, falls back to resultCode, and becomes empty if
            // both are missing.
            val resultStatus = authResult["resultStatus"]
                ?: authResult["resultCode"].orEmpty()
            val result = authResult["result"].orEmpty()
            withContext(Dispatchers.Main, WithdrawViewModelSetValueAction(resultHandler, resultStatus, result, null) as suspend CoroutineScope.() -> Unit)

        }catch (e: Exception){
            Log.e("Withdraw", "authV2 异常: ${e.message}")

            withContext(Dispatchers.Main, WithdrawViewModelErrorAction(resultHandler, null) as suspend CoroutineScope.() -> Unit)
        }
    }
    }
