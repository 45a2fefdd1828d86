/*
 * Wraps ApiService's agent wallet, invitation, income and third-party login endpoints as suspend
 * functions that return a Result and do their network work on Dispatchers.IO. Read-only fetches go
 * through requestSafely, which turns HTTP, I/O and other failures into RequestException kinds
 * carrying user-facing text. The withdraw, Alipay, WeChat login, bind and sync calls use
 * runCatching instead, and convert only HttpException into IllegalStateException. Both paths
 * unwrap each reply with requireData, so a reply marked unsuccessful, or one with no data, becomes
 * a failure with the server's message.
 */
package com.zq.zqbao.feature.agent

import android.util.Log
import com.google.gson.Gson
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.api.AlipayAuthRequest
import com.zq.zqbao.data.remote.api.WechatLoginRequest
import com.zq.zqbao.data.remote.model.AgentCashWithdrawRequest
import com.zq.zqbao.data.remote.model.AgentWalletDetailResponse
import com.zq.zqbao.data.remote.model.SyncWechatWithdrawRequest
import com.zq.zqbao.data.remote.response.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.readErrorMessage
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

class AgentWalletRepository(internal val apiService: ApiService) {
    companion object {
        private val gson = Gson()
    }

    @JvmName("fetchInviteHome")
    suspend fun fetchInviteHome() = requestSafely(errorLabel = "获取代理首页失败") {
        apiService.getAgentHome().requireData().also { data ->
            if (data != null) {
                // The log call runs inside runCatching so that an exception thrown while building
                // or writing the line is dropped and cannot turn a successful fetch into a
                // failure.
                runCatching {
                    Log.d(
                        "AgentWallet",
                        "代理首页: shareInfo=${data.shareInfo}, inviteCode=${data.inviteCode}"
                    )
                }
            }
        }
    }

    @JvmName("fetchIncomeDescription")
    suspend fun fetchIncomeDescription() = requestSafely(errorLabel = "获取收益说明失败") {
        apiService.getAgentIncomeExplain().requireData()
    }

    @JvmName("fetchInviteRules")
    suspend fun fetchInviteRules() = requestSafely(errorLabel = "获取邀请说明失败") {
        apiService.getAgentInviteRules().requireData()
    }

    @JvmName("fetchIncomeStats")
    suspend fun fetchIncomeStats() = requestSafely(errorLabel = "获取收益统计失败") {
        apiService.getAgentIncomeStats().requireData().also { stats ->
            runCatching {
                Log.d(
                    "AgentWallet",
                    "收益统计 promotion=${stats.promotionIncome}, team=${stats.teamIncome}, dailyBills=${stats.dailyBills.size}"
                )
            }
        }
    }

    @JvmName("fetchWithdrawConfig")
    suspend fun fetchWithdrawConfig() = requestSafely(errorLabel = "获取代理提现配置失败") {
        apiService.getAgentWithdrawConfig().requireData()
    }


    @JvmName("fetchInviteDetails")
    suspend fun fetchInviteDetails(page: Int, pageSize: Int) =
        requestSafely(errorLabel = "获取邀请明细失败") {
            apiService.getAgentInvitation(page = page, pageSize = pageSize).requireData()
        }

    @JvmName("fetchCommissionRecords")
    suspend fun fetchCommissionRecords(page: Int, pageSize: Int, assetType: String): Result<AgentWalletDetailResponse> {
        // The request is logged before the call, so the query shows up even when the call fails.
        // The summary below is logged only on success, and onSuccess passes the Result through
        // unchanged.
        Log.d(
            "AgentWallet",
            "资金明细请求: GET app/agent/commission-records, query={page=$page, pageSize=$pageSize, assetType=$assetType}"
        )
        return requestSafely(errorLabel = "获取资金明细失败") {
            apiService.getAgentCommissionRecords(page = page, pageSize = pageSize, assetType = assetType).requireData()
        }.onSuccess { data ->
            Log.d(
                "AgentWallet",
                "资金明细返回: page=${data.page}, pageSize=${data.pageSize}, total=${data.total}, hasMore=${data.hasMore}, count=${data.list.size}"
            )
        }
    }

    @JvmName("fetchDailyIncome")
    suspend fun fetchDailyIncome(date: String?) = requestSafely(errorLabel = "获取日收益失败") {
        // A null date is passed straight to the API, with no default put in its place.
        apiService.getAgentDailyIncome(date).requireData()
    }

    // HTTP errors become an IllegalStateException with the server message; all failures end up in the Result.
    @JvmName("submitWithdraw")
    suspend fun submitWithdraw(amount: Double, withdrawType: Int) = withContext(Dispatchers.IO) {
        // Non-HTTP failures, such as requireData's IllegalStateException, keep their original type
        // through recoverCatching. recoverCatching runs after withContext returns, on the caller's
        // dispatcher.
        runCatching {
            apiService.submitAgentCashWithdraw(AgentCashWithdrawRequest(amount = amount, type = withdrawType)).requireData()
        }
    }.recoverCatching { e ->
        when (e) {
            is HttpException -> throw IllegalStateException(
                e.readErrorMessage("提现提交失败"),
                e
            )

            else -> throw e
        }
    }

    @JvmName("authorizeAlipay")
    suspend fun authorizeAlipay(authCode: String, authToken: String?) = withContext(Dispatchers.IO) {
        runCatching {
            // authToken is sent as alipayUserId and may be null.
            apiService.alipayAuthCallback(AlipayAuthRequest(authCode = authCode, alipayUserId = authToken)).requireData()
        }
    }.recoverCatching { e ->
        when (e) {
            is HttpException -> throw IllegalStateException(
                e.readErrorMessage("支付宝授权失败"),
                e
            )

            else -> throw e
        }
    }

    @JvmName("loginWechat")
    suspend fun loginWechat(code: String) = withContext(Dispatchers.IO) {
        runCatching {
            apiService.wechatLogin(WechatLoginRequest(code = code)).requireData()
        }
    }.recoverCatching { e ->
        when (e) {
            is HttpException -> throw IllegalStateException(
                e.readErrorMessage("微信登录失败"),
                e
            )

            else -> throw e
        }
    }

    @JvmName("bindWechat")
    suspend fun bindWechat(code: String) = withContext(Dispatchers.IO) {
        runCatching {
            // The request body is the same as in loginWechat, but it goes to the bind endpoint.
            apiService.wechatBindLogin(WechatLoginRequest(code = code)).requireData()
        }
    }.recoverCatching { e ->
        when (e) {
            is HttpException -> throw IllegalStateException(
                e.readErrorMessage("微信绑定失败"),
                e
            )

            else -> throw e
        }
    }


    @JvmName("syncWechatWithdrawStatus")
    suspend fun syncWechatWithdrawStatus(withdrawId: Int) = withContext(Dispatchers.IO) {
        runCatching {
            // withdrawId is sent as the request's recordId.
            apiService.syncWechatWithdraw(SyncWechatWithdrawRequest(recordId = withdrawId)).requireData()
        }
    }.recoverCatching { e ->
        when (e) {
            is HttpException -> throw IllegalStateException(
                e.readErrorMessage("微信提现状态同步失败"),
                e
            )

            else -> throw e
        }
    }

    @JvmName("requestSafely")
    internal suspend fun <T> requestSafely(errorLabel: String, block: suspend () -> T): Result<T> {
        return withContext(Dispatchers.IO) {
            try {
                Result.success(block())
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: HttpException) {
                val msg = e.readErrorMessage(errorLabel)
                // The HTTP status is stored next to the parsed message in RequestException.Http.
                val code = e.code()
                Result.failure(RequestException.Http(code = code, message = msg))
            } catch (e: IOException) {
                // SocketTimeoutException is a subclass of IOException, so timeouts are told apart
                // from other I/O errors inside this single catch.
                val msg = if (e is SocketTimeoutException) {
                    "请求超时，请稍后再试"
                } else {
                    "网络异常，请稍后重试"
                }
                Result.failure(RequestException.Network(message = msg))
            } catch (e: Exception) {
                // This catch also receives requireData's IllegalStateException, so an unsuccessful
                // reply surfaces as Unknown with the server's msg. errorLabel is used only when
                // the exception has no message.
                Result.failure(RequestException.Unknown(message = e.message ?: errorLabel))
            }
        }
    }

    /** The reply's data; a reply that is not a success, or has none, fails with its message. */
    private fun <T> ApiResponse<T>.requireData(): T {
        val body = data
        // A null or blank msg falls back to the generic text.
        if (!isSuccess || body == null) throw IllegalStateException(msg?.takeIf { it.isNotBlank() } ?: "接口返回异常")
        return body
    }
}
