package app.logging

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each API call's method, URL, status and time (the innermost interceptor of the client). */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Log.d("HTTP", "${request.method} ${request.url} -> ${response.code} (${tookMs}ms)")
        return response
    }
}
