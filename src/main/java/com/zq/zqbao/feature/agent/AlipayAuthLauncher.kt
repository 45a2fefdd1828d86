/*
 * Starts Alipay authorization for a pending value held in Compose state, but only once a host
 * Activity is found. It unwraps ContextWrapper layers until it reaches an Activity or a context
 * that is not a wrapper. If no Activity is found, it clears the view model's authInfo and shows a
 * toast. Otherwise it runs alipayAuthCoroutine2 with that activity on the IO dispatcher.
 */
package com.zq.zqbao.feature.agent

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.compose.dispatch.ToastUtils

class AlipayAuthLauncher(private val context: Context, private val viewModel: CashWithdrawViewModel, private val pendingValue: State<String?>) {

    suspend fun launch() {
        // Nothing happens when no value is pending.
        val value = pendingValue.value ?: return
        val context = context
        var current: Context = context
        val activity: Activity?
        // 沿 ContextWrapper 链查找宿主 Activity
        while (true) {
            if (current is Activity) {
                activity = current
                break
            } else if (current !is ContextWrapper) {
                activity = null
                break
            } else {
                current = (current as ContextWrapper).baseContext
            }
        }
        if (activity == null) {
            viewModel.authInfo.value = null
            ToastUtils.showText(context, "无法启动支付宝授权，请稍后重试")
            return
        }
        withContext(Dispatchers.IO) {
            alipayAuthCoroutine2(activity, value, viewModel)
        }
    }
}
