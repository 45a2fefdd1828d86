/*
 * Wraps the sleep endpoints of ApiService so that each call returns a Result, while getPage and
 * claim throw instead. Every request goes through runApiCall, which runs it on the IO dispatcher
 * and unwraps the ApiResponse envelope. runApiCall also turns an HttpException into the message
 * read from its error body with the shared gson. Any failure is then rewrapped as an
 * IllegalStateException with a non-blank message, falling back to the call's default text. claim
 * chains a claim request with a page reload.
 */
package com.zq.zqbao.feature.sleep

import com.google.gson.Gson
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.SleepClaimRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zq.zqbao.data.remote.model.SleepBonusResponse
import com.zq.zqbao.data.remote.model.SleepPageResponse
import com.zq.zqbao.data.remote.model.SleepRecordsResponse
import com.zq.zqbao.data.remote.model.SleepStartRequest
import com.zq.zqbao.data.remote.model.SleepStartResponse
import com.zq.zqbao.data.remote.response.ApiResponse
import retrofit2.HttpException
import java.util.UUID

class SleepRepository(
    internal val apiService: ApiService,
) {
    private val gson = Gson()

        @JvmName("loadSleepPage")
        suspend fun loadSleepPage(): Result<SleepPageResponse> {
        return runApiCall("加载睡觉页面失败") {
            apiService.getSleepPage()
        }
    }

    /** The page, or the failure thrown. */
    suspend fun getPage(): SleepPageResponse = loadSleepPage().getOrThrow()

        @JvmName("startSleep")

        suspend fun startSleep(): Result<SleepStartResponse> {
        // Each call gets a new random requestId, so calling startSleep twice sends two distinct
        // ids.
        return runApiCall("开始睡觉失败") {
            apiService.startSleep(SleepStartRequest(requestId = UUID.randomUUID().toString()))
        }
    }

    /**
     * Claims the record under the caller's claim id (its idempotency key) and returns the page
     * after the claim. The action is reported by the view model; the claim call is the same.
     */
    suspend fun claim(recordId: Long, clientClaimId: String, action: SleepPhase): SleepPageResponse {
        // getOrThrow rethrows the mapped failure, so the page is reloaded only after a successful
        // claim. The claim's own response is discarded, and a failed reload also throws.
        runApiCall("领取睡眠金币失败") {
            apiService.claimSleepBase(SleepClaimRequest(recordId = recordId, requestId = clientClaimId))
        }.getOrThrow()
        return getPage()
    }

        @JvmName("claimSleepCoins")

        suspend fun claimSleepCoins(sessionId: Long): Result<SleepBonusResponse> {
        // Unlike claim, the id here is a fresh UUID, and the claim response itself is returned
        // without a page reload.
        val request = SleepClaimRequest(
            recordId = sessionId,
            requestId = UUID.randomUUID().toString(),
        )
        return runApiCall("领取睡眠金币失败") {
            apiService.claimSleepBase(request)
        }
    }

    /** The records of the last [days] days. */
    @JvmName("loadEarningRecords")
    suspend fun loadEarningRecords(days: Int): Result<SleepRecordsResponse> {
        return runApiCall("加载收益记录失败") {
            apiService.getSleepRecords(days = days)
        }
    }
    private fun HttpException.toMessageException(): IllegalStateException {
        run {
            // A missing or blank body, JSON that fails to parse, or a blank message all fall back
            // to the status-code text; for example, code 500 puts 500 inside the parentheses.
            val errorBody = response()?.errorBody()?.string().orEmpty()
            var apiMessage: String? = null
            if (errorBody.isNotBlank()) {
                apiMessage = runCatching {
                    gson.fromJson(errorBody, ApiResponse::class.java)?.message
                }.getOrNull()
            }
            val fallbackMessage = "请求失败(${code()})"
            return IllegalStateException(apiMessage?.takeIf { it.isNotBlank() } ?: fallbackMessage)
        }
    }

    private fun <T> ApiResponse<T>.unwrapOrThrow(): T {
        val body = this
        // A success flag with null data still counts as failure, and the body's message is used
        // only when it is non-blank.
        if (!body.isSuccess || body.data == null) {
            throw IllegalStateException(body?.message?.takeIf { it.isNotBlank() } ?: "接口返回异常")
        }
        return body.data
    }

    // Runs the request on the IO dispatcher and maps any failure to a non-blank message.
    @JvmName("runApiCall")
    suspend fun <T> runApiCall(
        defaultMessage: String,
        block: suspend () -> ApiResponse<T>,
    ): Result<T> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // Only HTTP errors have their body inspected; other throwables, including those
                // from unwrapOrThrow, reach recoverCatching unchanged.
                try {
                    block().unwrapOrThrow()
                } catch (e: HttpException) {
                    throw e.toMessageException()
                }
            }.mapCatching { it }
                .recoverCatching { throwable ->
                    throw IllegalStateException(throwable.message?.takeIf { it.isNotBlank() } ?: defaultMessage)
                }
        }
    }
}
