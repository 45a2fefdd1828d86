package com.zq.zqbao.feature.sleep

import com.google.gson.Gson
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.SleepClaimRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.UUID

class SleepRepository(
    private val apiService: ApiService,
) {
    private val gson = Gson()

        /**
         * Each call loads a fresh copy of the sleep page; nothing is cached here.
         */
        suspend fun loadSleepPage(): Result<SleepPageData> {
        return runApiCall("加载睡觉页面失败") {
            apiService.getSleepIndex()
        }
    }

        suspend fun startSleep(): Result<SleepSessionData> {
        return runApiCall("开始睡觉失败") {
            apiService.startSleep()
        }
    }

        suspend fun claimSleepCoins(sessionId: Long): Result<SleepClaimData> {
        // A new idempotency key is generated on every call, so only retries that reuse this same
        // request share a key.
        val request = SleepClaimRequest(
            sessionId = sessionId,
            idempotencyKey = UUID.randomUUID().toString(),
        )
        return runApiCall("领取睡眠金币失败") {
            apiService.claimSleepCoins(request)
        }
    }

    suspend fun loadEarningRecords(page: Int): Result<EarningRecordPage<SleepEarningRecord>> {
        return runApiCall("加载收益记录失败") {
            // Page size is fixed at 20 records per page.
            apiService.getSleepRecords(page = page, size = 20)
        }
    }
    /**
     * Turns a response into its data or throws. A non-2xx response uses the error body's JSON
     * message, else "请求失败(code)". A 2xx response still fails unless body.code is 200 and data is
     * non-null.
     */
    private inline fun <T> Response<ApiResponse<T>>.unwrapOrThrow(): T {
        if (!isSuccessful) {
            val errorBody = errorBody()?.string().orEmpty()
            var apiMessage: String? = null
            if (errorBody.isNotBlank()) {
                // An error body that is not valid JSON yields null and falls through to the
                // status-code message.
                apiMessage = runCatching {
                    gson.fromJson(errorBody, ApiResponse::class.java)?.message
                }.getOrNull()
            }
            val fallbackMessage = "请求失败(${code()})"
            throw IllegalStateException(apiMessage?.takeIf { it.isNotBlank() } ?: fallbackMessage)
        }
        val body = body()
        if (body == null || body.code != 200 || body.data == null) {
            throw IllegalStateException(body?.message?.takeIf { it.isNotBlank() } ?: "接口返回异常")
        }
        return body.data
    }

    // Runs the request on the IO dispatcher and maps any failure to a non-blank message.
    suspend fun <T> runApiCall(
        defaultMessage: String,
        block: suspend () -> Response<ApiResponse<T>>,
    ): Result<T> {
        return withContext(Dispatchers.IO) {
            runCatching {
                block().unwrapOrThrow()
            }.mapCatching { it }
                .recoverCatching { throwable ->
                    throw IllegalStateException(throwable.message?.takeIf { it.isNotBlank() } ?: defaultMessage)
                }
        }
    }
}
