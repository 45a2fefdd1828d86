package app.network

/** HTTP status codes NetworkRetryInterceptor retries: server-side failures. */
object RetryPolicy {
    @JvmField val RETRY_CODES: Set<Int> = setOf(500, 502, 503, 504)
}
