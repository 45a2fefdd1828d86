/*
 * Starts Alipay authorization from Compose whenever the auth-info state holds a non-null value. It
 * unwraps the given context to find the hosting Activity, then calls AlipayAuthCoroutine.run on
 * the IO dispatcher with that Activity, the auth info and the handler. With no Activity, it clears
 * the pending result through consumeAuthResult and shows a toast.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.compose.dispatch.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
private fun AlipayAuthEffect(
    context: Context,
    authHandler: WithdrawViewModel2,
    authInfoState: State<String?>
) {
    // Keyed on the value, so each change cancels the previous effect coroutine and starts a new
    // one; a null value does nothing.
    LaunchedEffect(authInfoState.value) {
        val authInfo = authInfoState.value ?: return@LaunchedEffect
        // Walk the ContextWrapper chain to find the hosting Activity
        val activity: Activity? = run {
            var current: Context? = context
            while (current is ContextWrapper) {
                if (current is Activity) return@run current
                current = current.baseContext
            }
            null
        }
        if (activity == null) {
            authHandler.consumeAuthResult()
            ToastUtils.showToast(context, "无法启动支付宝授权，请稍后重试")
        } else {
            // The auth runs on the IO dispatcher, off the main thread.
            withContext(Dispatchers.IO) {
                AlipayAuthCoroutine.run(activity, authInfo, authHandler)
            }
        }
    }
}
