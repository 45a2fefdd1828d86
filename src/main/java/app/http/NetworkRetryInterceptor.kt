/*
 * Repeats a request up to two more times when it fails with a retryable HTTP code or a transient
 * network error, sleeping on the calling thread between attempts. An attempt ends the loop when
 * the response is successful or its code is not in RetryPolicy.RETRY_CODES, or when a
 * non-retryable IOException is rethrown. After three attempts the last response, or else the last
 * exception, is handed back.
 */
package app.http

import android.util.Log
import app.network.RetryPolicy
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.math.pow

class NetworkRetryInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var lastException: IOException? = null
        var response: Response? = null

        // Attempts are numbered 0 to 2; before each retry the previous response is closed and
        // cleared so it is never returned in error.
        repeat(MAX_RETRY_COUNT + 1) { attemptIndex ->
            if (attemptIndex > 0) {
                response?.close()
                response = null
                // The delay before attempt 1 is 1000 ms and before attempt 2 is 2000 ms.
                val delay = calculateDelay(attemptIndex - 1)
                Log.d("PAY_LOG", "第 $attemptIndex 次重试，等待 ${delay}ms，URL: ${request.url}")
                try {
                    Thread.sleep(delay)
                } catch (e: InterruptedException) {
                    // The interrupt flag is set again before the interruption is reported as an
                    // IOException, so callers can still see it.
                    Thread.currentThread().interrupt()
                    throw IOException("重试被中断", e)
                }
            }

            try {
                response = chain.proceed(request)
                if (response!!.isSuccessful || response!!.code !in RetryPolicy.RETRY_CODES) {
                    if (attemptIndex > 0) {
                        Log.d("PAY_LOG", "第 $attemptIndex 次重试成功，URL: ${request.url}")
                    }
                    return response!!
                }
                Log.d(
                    "PAY_LOG",
                    "服务端错误 HTTP ${response!!.code}，准备重试（$attemptIndex/2），URL: ${request.url}"
                )
            } catch (e: IOException) {
                lastException = e
                // && binds tighter than ||, so a ProtocolException is always rethrown, and any
                // other IOException is rethrown unless it is a socket timeout, a connect failure
                // or an unknown host.
                if (e !is SocketTimeoutException &&
                    e !is ConnectException &&
                    e !is UnknownHostException ||
                    e is ProtocolException
                ) {
                    Log.d(
                        "PAY_LOG",
                        "不可重试的网络异常：${e.javaClass.simpleName}，URL: ${request.url}"
                    )
                    throw e
                }
                Log.d(
                    "PAY_LOG",
                    "网络异常 ${e.javaClass.simpleName}，准备重试（$attemptIndex/2），URL: ${request.url}"
                )
            }
        }

        Log.d(
            "PAY_LOG",
            "已达最大重试次数 ${MAX_RETRY_COUNT}，请求失败，URL: ${request.url}"
        )
        // If the last attempt got a retryable HTTP response, that response is returned; if it
        // threw, response is null and the last exception is thrown.
        return response ?: throw (lastException ?: IOException("请求失败，已重试 $MAX_RETRY_COUNT 次"))
    }

    private fun calculateDelay(attemptIndex: Int): Long {
        // 1000 × 2^n, capped at 10000: n=0 gives 1000, n=3 gives 8000, n=4 would give 16000 and is
        // capped to 10000.
        val delay = INITIAL_DELAY_MS * 2.0.pow(attemptIndex.toDouble()).toLong()
        return minOf(delay, MAX_DELAY_MS)
    }

    private companion object {
        private const val MAX_RETRY_COUNT = 2

        private const val INITIAL_DELAY_MS = 1000L

        private const val MAX_DELAY_MS = 10000L
    }
}
