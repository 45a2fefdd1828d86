package app.logging

import app.support.AppLog
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The last interceptor of the app's OkHttp client: logs each request it sees (after the headers and
 * signature were added) and the response code, or the failure.
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        AppLog.d("HTTP", "--> ${request.method} ${request.url}")
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            AppLog.d("HTTP", "<-- FAILED ${request.url}: ${e.message}")
            throw e
        }
        val tookMs = (System.nanoTime() - start) / 1_000_000
        AppLog.d("HTTP", "<-- ${response.code} ${request.url} (${tookMs}ms)")
        return response
    }
}
