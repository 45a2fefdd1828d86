/*
 * Runs ApiService calls for the eat page on the IO dispatcher and returns them as Result, so a
 * thrown exception becomes a failure instead of propagating. An eat action picks its endpoint from
 * the action string and gets a fresh random request id on every call. Sending the multiplier
 * context also turns a response that reports failure into a failure, and logs every failure.
 */
package com.zq.zqbao.feature.eat

import android.util.Log
import com.google.gson.Gson
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.EatActionRequest
import com.zq.zqbao.data.remote.model.EatActionResponse
import com.zq.zqbao.data.remote.model.EatMultiplierContextRequest
import com.zq.zqbao.data.remote.model.EatPageResponse
import com.zq.zqbao.data.remote.response.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * 吃饭模块 Repository
 *
 * 请求结果以 Result 返回。
 */
class EatRepository(private val apiService: ApiService) {

    private val gson = Gson()

    /**
     * 在 IO 线程执行 API 调用，并包装为 Result<ApiResponse>
     */
    @JvmName("runWithFallback")
    suspend fun <T> runWithFallback(
        fallback: String,
        call: suspend () -> ApiResponse<T>
    ): Result<ApiResponse<T>> = withContext(Dispatchers.IO) {
        // Only exceptions become Result.failure here; an ApiResponse that arrives is returned as
        // is, whatever its status.
        runCatching {
            call()
        }
    }

    /**
     * 获取吃饭页面数据
     */
    @JvmName("fetchEatPage")
    suspend fun fetchEatPage(): Result<ApiResponse<EatPageResponse>> {
        return runWithFallback("加载吃饭页面失败") {
            apiService.getEatPage()
        }
    }

    /**
     * 执行统一进食动作
     */
    @JvmName("performEatAction")
    suspend fun performEatAction(
        mealKey: String,
        action: String
    ): Result<ApiResponse<EatActionResponse>> {
        // A new UUID is made on each call, so a repeated call sends a different requestId.
        val request = EatActionRequest(
            mealKey = mealKey,
            action = action,
            requestId = UUID.randomUUID().toString()
        )
        return runWithFallback("操作失败") {
            // "abandon" goes to claimEatBase, "multiplier" goes to claimEatBonus, and any other
            // action goes to performEatAction, all with the same request.
            when (action) {
                "abandon" -> apiService.claimEatBase(request)
                "multiplier" -> apiService.claimEatBonus(request)
                else -> apiService.performEatAction(request)
            }
        }
    }

    /**
     * 进食翻倍兜底上下文发送。
     */
    @JvmName("sendMultiplierContext")
    suspend fun sendMultiplierContext(
        mealKey: String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val response = apiService.sendEatBonusContext(
                EatMultiplierContextRequest(mealKey)
            )
            // A reply that reports failure becomes a failure Result. It carries the server msg, or
            // the default text when msg is null.
            if (!response.isSuccess()) {
                throw IllegalStateException(response.msg ?: "吃饭翻倍上下文发送失败")
            }
        }.onFailure { e ->
            Log.e("EatRepository", "吃饭翻倍上下文兜底请求失败: ${e.message}")
        }
    }
}
