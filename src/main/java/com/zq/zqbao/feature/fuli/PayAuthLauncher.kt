/*
 * Starts Alipay authorization for the pending order string. Without an order it does nothing.
 * Without an Activity it clears the controller's auth result and shows a toast. Otherwise
 * AlipayAuthContinuation runs with no completion callback.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.compose.dispatch.ToastUtils

internal class PayAuthLauncher(
    private val context: Context,
    private val controller: WithdrawViewModel2,
    private val orderInfo: State<String?>
) {
    suspend fun run() {
        val order = orderInfo.value ?: return
        val activity = context.findActivity()
        if (activity == null) {
            controller.clearAuthResult()
            ToastUtils.show(context, "无法启动支付宝授权，请稍后重试")
            return
        }
        // The authorization runs on the IO dispatcher, and run() suspends until it returns.
        withContext(Dispatchers.IO) {
            val continuation = AlipayAuthContinuation(
                activity = activity,
                orderInfo = order,
                controller = controller,
                completionCallback = null
            )
            continuation.run()
        }
    }
}
