/*
 * Wraps the two server calls, status check and QR creation, in a Result. Both go through
 * requestWithFallback, which runs the work on the IO dispatcher and turns thrown exceptions into
 * failures. A failure always carries a readable message. Successes are logged before they are
 * returned.
 */
package com.zq.zqbao.feature.wechatgroup

import app.support.AppLog
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.WechatGroupLaunchResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WechatGroupRepository(internal val apiService: ApiService) {

    @JvmName("checkStatus")
    suspend fun checkStatus(): Result<WechatGroupLaunchResponse> = requestWithFallback("查询加群状态失败") {
        // getOrThrow makes a failed request throw, so requestWithFallback catches it and applies
        // the fallback message.
        requestBlock("查询加群状态失败", checkStatusBlock(this)).getOrThrow()
    }.onSuccess {
        AppLog.d("checkStatus result status=" + it.status + ", rewardCoin=" + it.rewardCoin)
    }

    @JvmName("createQrCode")
    suspend fun createQrCode(): Result<WechatGroupLaunchResponse> = requestWithFallback("创建微信加群二维码失败") {
        requestBlock("创建微信加群二维码失败", createQrBlock(this)).getOrThrow()
    }.onSuccess {
        // Logs the URL length rather than the URL.
        AppLog.d("createQr result status=" + it.status + ", qrCodeUrlLen=" + it.qrCodeUrl.length)
    }

    /** Runs [block] on the IO dispatcher and wraps its outcome in a [Result]. */
    @JvmName("requestWithFallback")
    suspend fun <T> requestWithFallback(
        fallbackMessage: String,
        block: suspend () -> T
    ): Result<T> = withContext(Dispatchers.IO) {
        try {
            Result.success(block())
        } catch (error: Exception) {
            // An exception whose message is null or blank is replaced by a new Exception with
            // fallbackMessage as its message. Any other exception is kept as is, so callers can
            // read the message from every failure.
            Result.failure(
                if (error.message.isNullOrBlank()) {
                    Exception(fallbackMessage)
                } else {
                    error
                }
            )
        }
    }
}
