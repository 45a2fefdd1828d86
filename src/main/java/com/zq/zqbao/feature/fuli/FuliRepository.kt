/*
 * Wraps ApiService calls for the Fuli screens: the page and its tasks, reservation, spin wheel,
 * withdrawals, red rain, WeChat and Alipay sign-in, and a comment-screenshot task. Each call
 * checks the envelope's isSuccess and data, logs failures through appLogW, and returns a Result, a
 * model object or a local fallback; calls that catch HttpException read a message from the error
 * body. Reservation state is shared through the cached reservePage, which the reservation calls
 * write and fallbackReservePage reads. The comment flow runs getCommentSheetState, then
 * submitCommentScreenshot, which may call uploadCommentImage (presign, then PUT) and ends in
 * refreshCommentState.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.provider.Settings
import android.webkit.MimeTypeMap
import com.google.gson.Gson
import com.zq.zqbao.data.remote.api.AdvPriceData
import com.zq.zqbao.data.remote.api.AlipayAuthRequest
import com.zq.zqbao.data.remote.api.AlipayAuthResponse
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.api.WechatLoginRequest
import com.zq.zqbao.data.remote.model.AccountFlowListResponse
import com.zq.zqbao.data.remote.model.CashWithdrawConfigResponse
import com.zq.zqbao.data.remote.model.ClaimInterstitialRequest
import com.zq.zqbao.data.remote.model.CoinWithdrawRequest
import com.zq.zqbao.data.remote.model.CoinWithdrawResponse
import com.zq.zqbao.data.remote.model.CommentCreateSubmissionRequest
import com.zq.zqbao.data.remote.model.CommentMarketConfig
import com.zq.zqbao.data.remote.model.CommentPresignRequest
import com.zq.zqbao.data.remote.model.CommentResubmitSubmissionRequest
import com.zq.zqbao.data.remote.model.CommentStatusResponse
import com.zq.zqbao.data.remote.model.CommentSubmissionItem
import com.zq.zqbao.data.remote.model.CommentTaskConfigResponse
import com.zq.zqbao.data.remote.model.FuliActionRequest
import com.zq.zqbao.data.remote.model.FuliActionResponse
import com.zq.zqbao.data.remote.model.FuliClaimActionResponse
import com.zq.zqbao.data.remote.model.FuliClaimRequest
import com.zq.zqbao.data.remote.model.FuliGuideItem
import com.zq.zqbao.data.remote.model.FuliMoreConfigItem
import com.zq.zqbao.data.remote.model.FuliPageResponse
import com.zq.zqbao.data.remote.model.FuliReserveActionResponse
import com.zq.zqbao.data.remote.model.FuliReservePageResponse
import com.zq.zqbao.data.remote.model.FuliReserveRequest
import com.zq.zqbao.data.remote.model.FuliReserveWindow
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.data.remote.model.PmdMessageItem
import com.zq.zqbao.data.remote.model.RedbagSceneActionRequest
import com.zq.zqbao.data.remote.model.SpinDrawRequest
import com.zq.zqbao.data.remote.model.SpinDrawResponse
import com.zq.zqbao.data.remote.model.SpinPageResponse
import com.zq.zqbao.data.remote.model.SpinPrizeRecordListResponse
import com.zq.zqbao.data.remote.model.SpinWatchAdRewardRequest
import com.zq.zqbao.data.remote.model.SpinWatchAdRewardResponse
import com.zq.zqbao.data.remote.model.SyncWechatWithdrawRequest
import com.zq.zqbao.data.remote.model.TrackResponse
import com.zq.zqbao.data.remote.model.VipConfigItem
import com.zq.zqbao.data.remote.model.WithdrawConfigResponse
import com.zq.zqbao.data.remote.model.normalized
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.HttpException
import app.settings.AppPreferences
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

/**
 * appContext supplies the content resolver and the secure Android ID for the comment upload,
 * apiService serves every remote call except the presigned PUT, and prefs both stores the fetched
 * Fuli page and gates prefetchFuliPage.
 */
class FuliRepository(
    private val appContext: Context,
    private val apiService: ApiService,
    private val prefs: AppPreferences
) {

    @Volatile
    private var reservePage: FuliReservePageResponse? = null

    private val gson = Gson()

    /**
     * A separate default OkHttpClient, created on the first upload and then reused;
     * uploadCommentImage sends its presigned PUT through this client rather than through
     * ApiService.
     */
    internal val uploadClient by lazy { OkHttpClient.Builder().build() }

    /**
     * Sends the vendor from detectVendor as phone and the trimmed Build.BRAND as brand, using the
     * trimmed MANUFACTURER when BRAND is null or blank, or an empty string when both are missing.
     * Only a successful envelope with data is normalized and stored: first the whole page, then
     * its task list. Any failure leaves the earlier saved page untouched and adds no local tasks.
     */
    @JvmName("getFuliPage")
    suspend fun getFuliPage(): Result<FuliPageResponse> {
        return try {
            val vendor = detectVendor()
            val model = Build.BRAND?.trim()?.ifBlank { null } ?: Build.MANUFACTURER?.trim().orEmpty()
            val response = apiService.getFuliPage(phone = vendor, brand = model)
            if (!response.isSuccess || response.data == null) {
                val message = response.msg ?: "福利页接口返回失败"
                appLogW("福利页接口返回失败，不补充本地任务: msg=$message")
                return Result.failure(IllegalStateException(message))
            }

            // The `!!` cannot throw because the guard above returned on null data; the normalized
            // copy, not the raw data, is what both prefs and the caller receive.
            val normalized = response.data!!.normalized()
            prefs.saveFuliPage(normalized)
            prefs.saveFuliTasks(normalized.tasks)
            Result.success(normalized)
        } catch (e: Exception) {
            appLogW("获取福利页失败，不补充本地任务: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * adTicket is trimmed, and an empty result is sent as null, so "  " and null reach the server
     * the same way. A server refusal still yields Result.success, carrying success=false,
     * reserved=false, the server message and the last cached page, so callers must check the
     * payload's success flag. Only thrown exceptions become Result.failure. Each call gets a fresh
     * "reserve_" request id.
     */
    @JvmName("reserveSlot")
    suspend fun reserveSlot(
        adPassed: Boolean,
        adTicket: String?
    ): Result<FuliReserveActionResponse> {
        return try {
            val response = apiService.postYuyueReserve(
                FuliReserveRequest(
                    adTicket = adTicket?.trim()?.ifEmpty { null },
                    adPassed = adPassed,
                    requestId = generateRequestId("reserve")
                )
            )
            if (response.isSuccess && response.data != null) {
                // The cache is replaced only when the response includes a page; a successful
                // response without a page keeps the previous cache.
                response.data?.page?.let { reservePage = it }
                Result.success(response.data!!)
            } else {
                Result.success(
                    FuliReserveActionResponse(
                        success = false,
                        reserved = false,
                        message = response.msg ?: "预约失败，请稍后重试",
                        page = reservePage
                    )
                )
            }
        } catch (e: Exception) {
            appLogW("预约请求失败: ${e.message}")
            Result.failure(e)
        }
    }

    /** Claims the ErBao gift of [type] (FuliViewModel.claimErBaoGift): ApiService declares no endpoint for it. */
    suspend fun claimErBaoGift(type: Int): Result<Unit> =
        Result.failure(UnsupportedOperationException("ErBao gift $type: no endpoint"))

    /**
     * Follows the reserveSlot pattern: a refusal comes back as a successful Result with
     * claimed=false and the cached page, and a page in the response refreshes reservePage. Only
     * exceptions produce a failure.
     */
    @JvmName("claimReserveReward")
    suspend fun claimReserveReward(): Result<FuliClaimActionResponse> {
        return try {
            val response = apiService.postYuyueClaim(FuliClaimRequest(requestId = generateRequestId("claim")))
            if (response.isSuccess && response.data != null) {
                response.data?.page?.let { reservePage = it }
                Result.success(response.data!!)
            } else {
                Result.success(
                    FuliClaimActionResponse(
                        success = false,
                        claimed = false,
                        message = response.msg ?: "领取失败，请稍后重试",
                        page = reservePage
                    )
                )
            }
        } catch (e: Exception) {
            appLogW("预约奖励领取请求失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Any refusal becomes a successful Result with drawn=false and the server message or a default
     * message. Only exceptions give a failure, and nothing is cached here.
     */
    @JvmName("spinDraw")
    suspend fun spinDraw(): Result<SpinDrawResponse> {
        return try {
            val response = apiService.postSpinDraw(SpinDrawRequest(requestId = generateRequestId("spin")))
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.success(
                    SpinDrawResponse(
                        success = false,
                        drawn = false,
                        message = response.msg ?: "抽奖失败，请稍后重试"
                    )
                )
            }
        } catch (e: Exception) {
            appLogW("大转盘抽奖请求失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Reports a watched spin video (the wheel's extra draw); the server grants the draw and
     * answers the new counts. A refusal comes back with success false and its message; null when
     * the request failed.
     */
    suspend fun reportSpinWatchAd(rewardPairId: String): SpinWatchAdRewardResponse? {
        return try {
            val response = apiService.postSpinWatchAdReward(
                SpinWatchAdRewardRequest(rewardPairId = rewardPairId, requestId = generateRequestId("spin_watch_ad"))
            )
            // isSuccess is not checked: any non-null data is returned as is, even from a refused
            // envelope, and only null data becomes a default response carrying msg or an empty
            // message.
            response.data ?: SpinWatchAdRewardResponse(message = response.msg.orEmpty())
        } catch (e: Exception) {
            appLogW("看视频得抽奖次数上报失败: ${e.message}")
            null
        }
    }

    /**
     * action goes out as taskKey and taskId as rewardPairId; a blank or whitespace-only taskId is
     * sent as null. A refusal is turned into a successful Result holding a response built
     * positionally from the action, the server message or a default text, and 0.
     */
    @JvmName("performTaskAction")
    suspend fun performTaskAction(action: String, taskId: String?): Result<FuliActionResponse> {
        return try {
            val response = apiService.postFuliAction(
                FuliActionRequest(
                    taskKey = action,
                    rewardPairId = taskId?.ifBlank { null }
                )
            )
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.success(
                    FuliActionResponse(
                        action,
                        response.msg ?: "请按任务指引完成",
                        0
                    )
                )
            }
        } catch (e: Exception) {
            appLogW("任务动作请求失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * The HttpException clause must stay before the general Exception clause: HttpException is an
     * Exception, so with the order swapped it would never run and the error-body message would be
     * lost. An HTTP error becomes an IllegalStateException carrying the parsed message, with the
     * original exception as its cause.
     */
    @JvmName("alipayAuthCallback")
    suspend fun alipayAuthCallback(authCode: String, state: String): Result<AlipayAuthResponse> {
        return try {
            val response = apiService.alipayAuthCallback(AlipayAuthRequest(authCode, state))
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: "支付宝授权失败"))
            }
        } catch (e: HttpException) {
            val message = extractErrorMessage(e, "支付宝授权失败")
            appLogW("支付宝授权回调失败[HTTP ${e.code()}]: $message")
            Result.failure(IllegalStateException(message, e))
        } catch (e: Exception) {
            appLogW("支付宝授权回调失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Keeps only entries with status 1 and a positive type, sorted ascending by type; sortedBy is
     * stable, so entries with equal types keep the server's order. For example, types [3, 0, 1],
     * all with status 1, give [1, 3]. Null data gives an empty list, which counts as success when
     * isSuccess holds.
     */
    @JvmName("getFuliGuideEntries")
    suspend fun getFuliGuideEntries(): Result<List<FuliGuideItem>> {
        return try {
            val response = apiService.getFuliGuideList()
            val list = (response.data ?: emptyList())
                .filter { it.status == 1 && it.type > 0 }
                .sortedBy { it.type }
            if (response.isSuccess) {
                Result.success(list)
            } else {
                Result.failure(IllegalStateException(response.msg ?: "快捷入口加载失败"))
            }
        } catch (e: Exception) {
            appLogW("获取福利页快捷入口失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Unlike the single-object getters, null data on a successful envelope is not an error here;
     * it becomes an empty list.
     */
    @JvmName("getVipLevels")
    suspend fun getVipLevels(): Result<List<VipConfigItem>> {
        return try {
            val response = apiService.getVipList()
            if (response.isSuccess) {
                Result.success(response.data ?: emptyList())
            } else {
                Result.failure(IllegalStateException(response.msg ?: "会员等级加载失败"))
            }
        } catch (e: Exception) {
            appLogW("获取会员等级失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Same contract as getVipLevels: null data on success becomes an empty list, and a refusal
     * becomes a failure carrying the server message or a default one.
     */
    @JvmName("getMoreFuli")
    suspend fun getMoreFuli(): Result<List<FuliMoreConfigItem>> {
        return try {
            val response = apiService.getFuliMoreList()
            if (response.isSuccess) {
                Result.success(response.data ?: emptyList())
            } else {
                Result.failure(IllegalStateException(response.msg ?: "更多福利加载失败"))
            }
        } catch (e: Exception) {
            appLogW("获取更多福利失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Needs both isSuccess and non-null data; anything else becomes a failure carrying msg or the
     * default text.
     */
    @JvmName("getWithdrawConfig")
    suspend fun getWithdrawConfig(): Result<WithdrawConfigResponse> {
        return try {
            val response = apiService.getWithdrawConfig()
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: "获取提现配置失败"))
            }
        } catch (e: Exception) {
            appLogW("获取提现配置失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Same contract as getWithdrawConfig, against the cash withdraw configuration endpoint.
     */
    @JvmName("getCashWithdrawConfig")
    suspend fun getCashWithdrawConfig(): Result<CashWithdrawConfigResponse> {
        return try {
            val response = apiService.getCashWithdrawConfig()
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: "获取现金提现配置失败"))
            }
        } catch (e: Exception) {
            appLogW("获取现金提现配置失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * page and size are passed through unchanged as page and pageSize; no range is enforced here,
     * so paging rules are the server's.
     */
    @JvmName("getCoinFlowDetails")
    suspend fun getCoinFlowDetails(page: Int, size: Int): Result<AccountFlowListResponse> {
        return try {
            val response = apiService.getCoinFlowRecords(page = page, pageSize = size)
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: "获取金币明细失败"))
            }
        } catch (e: Exception) {
            appLogW("获取金币明细失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Mirrors getCoinFlowDetails against the cash flow endpoint, with the same unchecked paging
     * arguments.
     */
    @JvmName("getCashFlowDetails")
    suspend fun getCashFlowDetails(page: Int, size: Int): Result<AccountFlowListResponse> {
        return try {
            val response = apiService.getCashFlowRecords(page = page, pageSize = size)
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: "获取现金明细失败"))
            }
        } catch (e: Exception) {
            appLogW("获取现金明细失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * A refusal logs the server code and message before failing, so code-only refusals can still
     * be traced in the log; null data on success becomes an empty list.
     */
    @JvmName("getPmdMessages")
    suspend fun getPmdMessages(): Result<List<PmdMessageItem>> {
        return try {
            val response = apiService.getPmdMessageList()
            val list = response.data ?: emptyList()
            if (response.isSuccess) {
                Result.success(list)
            } else {
                appLogW("福利页跑马灯接口失败: code=${response.code}, msg=${response.msg ?: ""}")
                Result.failure(IllegalStateException(response.msg ?: "跑马灯加载失败"))
            }
        } catch (e: Exception) {
            appLogW("获取跑马灯失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Never returns a failure: a good response is cached in reservePage and returned, and a
     * refusal or exception yields fallbackReservePage. A refusal is logged only when its message
     * is not blank.
     */
    suspend fun getYuyuePage(): FuliReservePageResponse {
        return try {
            val response = apiService.getYuyuePage()
            if (response.isSuccess && response.data != null) {
                response.data?.let { reservePage = it }
                response.data!!
            } else {
                val message = response.msg?.trim().orEmpty()
                if (message.isNotBlank()) {
                    appLogW("预约页接口返回失败，尝试使用最近状态: msg=$message")
                }
                fallbackReservePage()
            }
        } catch (e: Exception) {
            appLogW("获取预约页状态失败，尝试使用最近状态: ${e.message}")
            fallbackReservePage()
        }
    }

    /**
     * Always returns a page. Refusals and exceptions both give a fresh defaultSpinPage, and the
     * server page is never cached, so each failure falls back to the defaults rather than to the
     * last good page.
     */
    suspend fun getSpinPage(): SpinPageResponse {
        return try {
            val response = apiService.getSpinPage()
            if (response.isSuccess && response.data != null) {
                response.data!!
            } else {
                appLogW("大转盘页面接口返回失败，使用本地兜底: msg=${response.msg}")
                defaultSpinPage()
            }
        } catch (e: Exception) {
            appLogW("获取大转盘页面失败，使用本地兜底: ${e.message}")
            defaultSpinPage()
        }
    }

    /**
     * Same paging contract as the flow getters: page and size go through unchecked, and both
     * isSuccess and data are required.
     */
    @JvmName("getSpinPrizeRecords")
    suspend fun getSpinPrizeRecords(page: Int, size: Int): Result<SpinPrizeRecordListResponse> {
        return try {
            val response = apiService.getSpinPrizeRecords(page = page, pageSize = size)
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: "奖品记录加载失败"))
            }
        } catch (e: Exception) {
            appLogW("获取大转盘奖品记录失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Binds a WeChat account with an authorization code. It shares its request type and error
     * handling with loginWechat but calls the bind endpoint; HTTP errors are reported with the
     * message read from the error body.
     */
    @JvmName("bindWechat")
    suspend fun bindWechat(code: String): Result<TrackResponse> {
        return try {
            val response = apiService.wechatBindLogin(WechatLoginRequest(code))
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: "微信绑定失败"))
            }
        } catch (e: HttpException) {
            val message = extractErrorMessage(e, "微信绑定失败")
            appLogW("微信绑定失败[HTTP ${e.code()}]: $message")
            Result.failure(IllegalStateException(message, e))
        } catch (e: Exception) {
            appLogW("微信绑定失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Same shape as bindWechat but calls the login endpoint; the returned TrackResponse is passed
     * on unchanged.
     */
    @JvmName("loginWechat")
    suspend fun loginWechat(code: String): Result<TrackResponse> {
        return try {
            val response = apiService.wechatLogin(WechatLoginRequest(code))
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: "微信登录失败"))
            }
        } catch (e: HttpException) {
            val message = extractErrorMessage(e, "微信登录失败")
            appLogW("微信登录失败[HTTP ${e.code()}]: $message")
            Result.failure(IllegalStateException(message, e))
        } catch (e: Exception) {
            appLogW("微信登录失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Builds the state in layers, each falling back to the one before. The task's own fields come
     * first, and a failed config read returns them. A market is then chosen; with none, the base
     * state is returned. Next the status is read for that market, and on success the state is
     * rebuilt from it. If the status read fails, the market config is overlaid on the base state.
     * Any exception rebuilds the base state from the task.
     */
    suspend fun getCommentSheetState(task: FuliTaskItem): CommentSheetState {
        return try {
            val baseState = buildDefaultCommentTaskState(task)
            val configResponse = apiService.getCommentTaskConfig()
            if (!configResponse.isSuccess || configResponse.data == null) {
                val message = configResponse.msg?.trim().orEmpty()
                if (message.isNotBlank()) {
                    appLogW("评论任务配置拉取失败，回退任务字段: msg=$message")
                }
                return baseState
            }
            val taskConfig = configResponse.data!!
            val market = selectMarketConfig(task, taskConfig)
            // selectMarketConfig returns null only when the config lists no markets at all, so
            // this branch means an empty market list.
            if (market == null) {
                appLogW(
                    "评论任务市场选择失败: taskKey=" + task.taskKey + ", flowType=" + task.flowType +
                        ", taskMarket=" + task.commentMarketCode + ", taskStoreUrl=" + task.commentStoreUrl +
                        ", marketCount=" + taskConfig.markets.size
                )
                return baseState
            }
            val statusResponse = apiService.getCommentTaskStatus(market.marketCode)
            if (statusResponse.isSuccess && statusResponse.data != null) {
                // baseState.taskKey is passed rather than task.taskKey, so a blank task key
                // arrives already replaced by "comment".
                return buildCommentSheetState(statusResponse.data!!, market, taskConfig, baseState.taskKey)
            }
            val message = statusResponse.msg?.trim().orEmpty()
            if (message.isNotBlank()) {
                appLogW("评论任务状态拉取失败，使用基础配置: msg=$message")
            }
            applyMarketConfig(baseState, market, taskConfig)
        } catch (e: Exception) {
            appLogW("评论任务状态加载失败: ${e.message}")
            buildDefaultCommentTaskState(task)
        }
    }

    /**
     * Requires a non-blank market code and screenshot, and checks both before any network call. A
     * remote URL is submitted without uploading; a local URI goes through uploadCommentImage. A
     * rejected state with a submission number resubmits that submission, and any other state
     * creates a new one. The result comes from refreshCommentState. Every exception, including one
     * from the upload, becomes Result.failure.
     */
    @JvmName("submitCommentScreenshot")
    suspend fun submitCommentScreenshot(state: CommentSheetState): Result<CommentSheetState> {
        return try {
            val marketCode = state.marketCode.trim()
            if (marketCode.isEmpty()) {
                return Result.failure(IllegalStateException("评论市场信息缺失"))
            }
            val screenshot = state.screenshotUri?.trim().orEmpty()
            if (screenshot.isBlank()) {
                return Result.failure(IllegalStateException("请先上传评论截图"))
            }
            // An already uploaded screenshot is submitted as is; a local one is uploaded first.
            val uploaded = if (isRemoteUrl(screenshot)) {
                UploadedCommentScreenshot(
                    objectKey = null,
                    screenshotUrl = screenshot,
                    screenshotMd5 = null,
                    screenshotMimeType = null,
                    screenshotSize = null
                )
            } else {
                uploadCommentImage(Uri.parse(screenshot), marketCode)
            }
            // The submitted comment length is never below 20: a state minimum of 5 sends 20, and
            // 30 sends 30.
            val commentLength = state.minCommentLength.coerceAtLeast(20)
            val submissionNo = state.submissionNo
            // Resubmitting needs both a ReviewFailed status and a known submission number; a
            // rejected state without a number falls through to a fresh submission.
            val submission = if (state.status == ReviewStatus.ReviewFailed && submissionNo.isNotBlank()) {
                val response = apiService.resubmitCommentSubmission(
                    submissionNo,
                    CommentResubmitSubmissionRequest(
                        uploaded.objectKey,
                        uploaded.screenshotUrl,
                        uploaded.screenshotMd5,
                        uploaded.screenshotMimeType,
                        uploaded.screenshotSize,
                        commentLength
                    )
                )
                if (!response.isSuccess || response.data == null) {
                    // Thrown inside the try, so it reaches the caller as Result.failure with the
                    // server message.
                    throw IllegalStateException(response.msg ?: "重新提交失败")
                }
                response.data!!
            } else {
                // The Android ID is hashed to a 32-character lowercase MD5 hex string; take(32)
                // keeps the whole hash. A missing or blank ID sends an empty hash, not a hash of
                // the empty string.
                val androidId = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
                val deviceHash = if (androidId.isBlank()) "" else md5Hex(androidId.toByteArray()).take(32)
                val request = CommentCreateSubmissionRequest(
                    marketCode,
                    uploaded.objectKey,
                    uploaded.screenshotUrl,
                    uploaded.screenshotMd5,
                    uploaded.screenshotMimeType,
                    uploaded.screenshotSize,
                    null,
                    commentLength,
                    null,
                    deviceHash
                )
                // The request id goes as a separate argument to createCommentSubmission, not
                // inside the request body.
                val response = apiService.createCommentSubmission(request, generateRequestId("comment_submit"))
                if (!response.isSuccess || response.data == null) {
                    throw IllegalStateException(response.msg ?: "提交评论截图失败")
                }
                response.data!!
            }
            // Refreshing needs the submission so that, if the status read fails, the fresh
            // submission's screenshot and number still reach the state.
            val refreshed = refreshCommentState(marketCode, state, submission)
            val publicUrl = uploaded.screenshotUrl
            // The uploaded public URL replaces the screenshot in the refreshed state unless it is
            // blank; for a remote screenshot it is the same URL that came in. isSubmitting is
            // always reset to false.
            Result.success(
                refreshed.copy(
                    screenshotUri = publicUrl.ifBlank { refreshed.screenshotUri },
                    isSubmitting = false
                )
            )
        } catch (e: Exception) {
            appLogW("评论截图提交失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Re-reads the status for marketCode but rebuilds the market and rule config from the state
     * itself instead of fetching the config again, so reward, limits and store URL keep their
     * current values. The store URL survives the round trip through toMarketConfig and
     * buildMarketUri unchanged, unless it still holds an {appPackage} placeholder, which would
     * then become empty. If the status read fails, the state is marked under review.
     */
    suspend fun refreshCommentState(
        marketCode: String,
        state: CommentSheetState,
        submission: CommentSubmissionItem
    ): CommentSheetState {
        // Unlike the submission calls, this has no try, so a network exception propagates to the
        // caller; submitCommentScreenshot catches it.
        val response = apiService.getCommentTaskStatus(marketCode)
        if (response.isSuccess && response.data != null) {
            val market = toMarketConfig(state)
            val taskConfig = CommentTaskConfigResponse(
                ruleTitle = state.ruleTitle,
                rules = state.rules,
                markets = listOf(toMarketConfig(state)),
                defaultMarketCode = state.marketCode
            )
            return buildCommentSheetState(response.data!!, market, taskConfig, state.taskKey)
        }
        // Status could not be refreshed: show the fresh submission as under review.
        return state.copy(
            status = ReviewStatus.UnderReview,
            screenshotUri = submission.screenshotUrl.ifBlank { state.screenshotUri },
            rejectReason = "",
            submissionNo = submission.submissionNo.ifBlank { state.submissionNo }
        )
    }

    /**
     * Reads the whole image into memory, then asks the server for a presigned upload and PUTs the
     * bytes to its uploadUrl. The file name is the provider's display name or, failing that,
     * "comment_<millis>.<ext>", with the extension taken from the MIME type (jpg when none is
     * known), so "image/png" gives "comment_1700000000000.png". Every failure is thrown:
     * unreadable or empty data, a refused presign, a blank URL or a non-2xx upload.
     */
    suspend fun uploadCommentImage(uri: Uri, marketCode: String): UploadedCommentScreenshot {
        // A null or empty type from the resolver falls back to DEFAULT_UPLOAD_CONTENT_TYPE; this
        // value is both declared in the presign request and returned as the screenshot MIME type.
        val contentType = appContext.contentResolver.getType(uri)?.trim()?.ifEmpty { null }
            ?: DEFAULT_UPLOAD_CONTENT_TYPE
        val bytes = appContext.contentResolver.openInputStream(uri)?.use { input ->
            input.readBytes()
        } ?: throw IllegalStateException("无法读取截图数据")
        if (bytes.isEmpty()) throw IllegalStateException("截图内容为空")

        val displayName = appContext.contentResolver.query(
            uri,
            arrayOf(OpenableColumns.DISPLAY_NAME),
            null,
            null,
            null
        )?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
        }?.trim()?.ifEmpty { null } ?: run {
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)
                ?.trim()
                ?.lowercase(Locale.ROOT)
                .orEmpty()
                .ifBlank { "jpg" }
            "comment_${System.currentTimeMillis()}.$extension"
        }

        val presignResponse = apiService.createCommentPresign(
            CommentPresignRequest(
                fileName = displayName,
                fileSize = bytes.size.toLong(),
                mimeType = contentType,
                marketCode = marketCode
            )
        )
        // Both presigned URLs must be non-blank: uploadUrl is the PUT target, and publicUrl
        // becomes the screenshot URL that is submitted.
        if (!presignResponse.isSuccess || presignResponse.data == null) {
            throw IllegalStateException(presignResponse.msg ?: "获取截图上传地址失败")
        }
        val presigned = presignResponse.data!!
        if (presigned.uploadUrl.isBlank() || presigned.publicUrl.isBlank()) {
            throw IllegalStateException("上传地址无效")
        }

        val uploadUrl = presigned.uploadUrl
        // execute() blocks the calling thread, so the PUT runs on Dispatchers.IO. The body is
        // built without a media type, and use closes the response whether or not the status check
        // throws.
        withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url(uploadUrl)
                .put(bytes.toRequestBody())
                .build()
            uploadClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IllegalStateException("HTTP ${response.code}")
                }
            }
        }

        // A blank object key becomes null. The MD5 and size describe exactly the bytes that were
        // uploaded, and the public URL, not the upload URL, is what gets submitted later.
        return UploadedCommentScreenshot(
            objectKey = presigned.objectKey.ifBlank { null },
            screenshotUrl = presigned.publicUrl,
            screenshotMd5 = md5Hex(bytes),
            screenshotMimeType = contentType,
            screenshotSize = bytes.size.toLong()
        )
    }

    /**
     * amount, payId and withdrawAdMode are sent unchanged. A refusal becomes a failure carrying
     * the server message, and an HTTP error carries the message read from its error body, with the
     * original exception as the cause.
     */
    @JvmName("submitCoinWithdraw")
    suspend fun submitCoinWithdraw(
        amount: Double,
        payId: Int?,
        adTicket: String?,
        rewardPairId: String?,
        withdrawAdMode: Int?
    ): Result<CoinWithdrawResponse> {
        return try {
            // Blank or whitespace-only ad fields are sent as null.
            val response = apiService.submitCoinWithdraw(
                CoinWithdrawRequest(
                    amount = amount,
                    payId = payId,
                    adTicket = adTicket?.trim()?.ifEmpty { null },
                    rewardPairId = rewardPairId?.trim()?.ifEmpty { null },
                    withdrawAdMode = withdrawAdMode
                )
            )
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: "提现提交失败"))
            }
        } catch (e: HttpException) {
            val message = extractErrorMessage(e, "提现提交失败")
            appLogW("提现提交失败[HTTP ${e.code()}]: $message")
            Result.failure(IllegalStateException(message, e))
        } catch (e: Exception) {
            appLogW("提现提交失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Asks the server to sync the state of a WeChat withdrawal by its id and returns the updated
     * withdraw response. A refusal or exception becomes a failure.
     */
    @JvmName("syncWechatWithdraw")
    suspend fun syncWechatWithdraw(withdrawId: Int): Result<CoinWithdrawResponse> {
        return try {
            val response = apiService.syncWechatWithdraw(SyncWechatWithdrawRequest(withdrawId))
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: "微信提现状态同步失败"))
            }
        } catch (e: Exception) {
            appLogW("微信提现状态同步失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * The duration is clamped before the try, so -3.5 is sent as 0.0. The request uses a fixed
     * flowType, the scene "redrain" and a fresh "redrain_settle_" request id. The coin amount
     * returned is clamped the same way, so a negative server value reads as 0.0.
     */
    @JvmName("settleRedrainReward")
    suspend fun settleRedrainReward(duration: Double): Result<Double> {
        val safeDuration = duration.coerceAtLeast(0.0)
        return try {
            val response = apiService.claimInterstitialWithResult(
                ClaimInterstitialRequest(
                    accumulatedValue = safeDuration,
                    flowType = 25,
                    scene = "redrain",
                    clientRequestId = generateRequestId("redrain_settle")
                )
            )
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!.coinAmount.coerceAtLeast(0.0))
            } else {
                Result.failure(IllegalStateException(response.msg ?: "红包雨结算失败"))
            }
        } catch (e: HttpException) {
            val message = extractErrorMessage(e, "红包雨结算失败")
            appLogW("红包雨结算失败: $message")
            Result.failure(IllegalStateException(message, e))
        } catch (e: Exception) {
            appLogW("红包雨结算失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Success needs only isSuccess; any data is ignored. Each call sends a new "redrain_enter_"
     * request id with the "redrain" scene.
     */
    @JvmName("enterRedrain")
    suspend fun enterRedrain(): Result<Unit> {
        return try {
            val response = apiService.redbagEnter(
                RedbagSceneActionRequest(
                    scene = "redrain",
                    clientRequestId = generateRequestId("redrain_enter")
                )
            )
            if (response.isSuccess) {
                Result.success(Unit)
            } else {
                Result.failure(IllegalStateException(response.msg ?: "进入红包雨失败"))
            }
        } catch (e: HttpException) {
            val message = extractErrorMessage(e, "进入红包雨失败")
            appLogW("进入红包雨失败: $message")
            Result.failure(IllegalStateException(message, e))
        } catch (e: Exception) {
            appLogW("进入红包雨失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * The counterpart of enterRedrain on the leave endpoint, with a "redrain_leave_" request id;
     * it uses the same success rule and error-body handling.
     */
    @JvmName("leaveRedrain")
    suspend fun leaveRedrain(): Result<Unit> {
        return try {
            val response = apiService.redbagLeave(
                RedbagSceneActionRequest(
                    scene = "redrain",
                    clientRequestId = generateRequestId("redrain_leave")
                )
            )
            if (response.isSuccess) {
                Result.success(Unit)
            } else {
                Result.failure(IllegalStateException(response.msg ?: "离开红包雨失败"))
            }
        } catch (e: HttpException) {
            val message = extractErrorMessage(e, "离开红包雨失败")
            appLogW("离开红包雨失败: $message")
            Result.failure(IllegalStateException(message, e))
        } catch (e: Exception) {
            appLogW("离开红包雨失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * The session id is trimmed and checked before any network call: " abc " is queried as "abc",
     * and "   " fails at once with IllegalArgumentException.
     */
    @JvmName("queryAdvReward")
    suspend fun queryAdvReward(adSessionId: String): Result<AdvPriceData> {
        val normalizedSessionId = adSessionId.trim()
        if (normalizedSessionId.isBlank()) {
            return Result.failure(IllegalArgumentException("adSessionId 不能为空"))
        }
        return try {
            val response = apiService.queryAdvPrice(normalizedSessionId)
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(IllegalStateException(response.msg ?: "广告奖励查询失败"))
            }
        } catch (e: Exception) {
            appLogW("查询广告奖励失败: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Returns true only when getFuliPage succeeds, which also stores the page and tasks in prefs.
     * A failure is logged here as well as inside getFuliPage, and it never throws to the caller.
     */
    suspend fun prefetchFuliPage(): Boolean {
        // Skipped before activation or without a token, as the widget workers are.
        if (!prefs.isDeviceActivated() || prefs.getAppRate().isNullOrBlank()) return false
        return getFuliPage()
            .onFailure { failure ->
                appLogW("福利页启动预取失败: ${failure.message}")
            }
            .isSuccess
    }

    /**
     * With a cached page, the copy keeps its other fields but is not clickable and carries a retry
     * message. Without one, a fixed default page is returned; its reward matches the 50000 stated
     * in its rules.
     */
    private fun fallbackReservePage(): FuliReservePageResponse {
        // The cache is copied, not modified, so reservePage keeps its own clickable flag and
        // message, and a later good response simply replaces it.
        reservePage?.let { cached ->
            return cached.copy(
                clickable = false,
                message = "预约状态刷新失败，请稍后重试"
            )
        }
        return FuliReservePageResponse(
            "WAIT_FOR_OPEN",
            message = "预约服务暂不可用，请稍后重试",
            clickable = false,
            rewardCoin = 50000,
            reserveWindow = FuliReserveWindow("9:00", "24:00"),
            claimWindow = FuliReserveWindow("9:00", "24:00"),
            ruleList = listOf(
                "预约时间为：上午9点-晚上12点",
                "成功预约后，次日9点后可领取50000金币",
                "若次日未领取则会失效。"
            )
        )
    }

    /**
     * Reads the error body once as a string and looks for a non-blank "message", then "msg", then
     * "error". optString returns an empty string for a missing key, so missing and blank keys both
     * fall through. A body that is not JSON makes JSONObject throw, which runCatching turns into
     * the fallback: {"msg":"busy"} gives "busy", and "<html>" gives fallback.
     */
    private fun extractErrorMessage(exception: HttpException, fallback: String): String {
        val message = runCatching {
            val raw = exception.response()?.errorBody()?.string().orEmpty()
            if (raw.isNotBlank()) {
                val json = JSONObject(raw)
                json.optString("message").ifBlank { null }
                    ?: json.optString("msg").ifBlank { null }
                    ?: json.optString("error").ifBlank { null }
            } else {
                null
            }
        }.getOrNull().orEmpty()
        return message.ifBlank { fallback }
    }

    /**
     * Formats each of the 16 digest bytes as two lowercase hex digits; %02x prints negative bytes
     * as their unsigned value, so -1 becomes "ff" and the result is always 32 characters.
     */
    private fun md5Hex(bytes: ByteArray): String {
        val digest = MessageDigest.getInstance("MD5").digest(bytes)
        return digest.joinToString("") { value -> "%02x".format(value) }
    }

    /**
     * Joins a trimmed prefix and a UUID with its dashes removed: "spin" gives "spin_" plus 32 hex
     * characters, and a blank prefix gives "fuli_...". Every call produces a new id.
     */
    private fun generateRequestId(prefix: String): String {
        val safePrefix = prefix.trim().ifEmpty { "fuli" }
        return "${safePrefix}_${UUID.randomUUID().toString().replace("-", "")}"
    }

    private fun isRemoteUrl(value: String): Boolean {
        val normalized = value.trim().lowercase(Locale.ROOT)
        return urlPrefixes.any { normalized.startsWith(it) }
    }

    /**
     * Status is taken from the server state string first, compared after trimming and uppercasing,
     * so "approved" counts as APPROVED. If the state is unknown, the latest submission's numeric
     * status decides: 40 or 20 give success, 10 under review, 30 failed. After that, a screenshot
     * alone means ready to submit, and otherwise the screenshot is still pending upload. For
     * example, state "" with latest.status 30 gives ReviewFailed.
     */
    private fun buildCommentSheetState(
        statusResponse: CommentStatusResponse,
        market: CommentMarketConfig,
        taskConfig: CommentTaskConfigResponse,
        taskKey: String
    ): CommentSheetState {
        val latest = statusResponse.latestSubmission
        val state = statusResponse.state.trim().uppercase(Locale.ROOT)
        val status = when {
            state == "REWARDED" || state == "APPROVED" -> ReviewStatus.ReviewSuccess
            state == "UNDER_REVIEW" -> ReviewStatus.UnderReview
            state == "REJECTED" -> ReviewStatus.ReviewFailed
            latest?.status == 40 || latest?.status == 20 -> ReviewStatus.ReviewSuccess
            latest?.status == 10 -> ReviewStatus.UnderReview
            latest?.status == 30 -> ReviewStatus.ReviewFailed
            !latest?.screenshotUrl.isNullOrBlank() -> ReviewStatus.ReadyToSubmit
            else -> ReviewStatus.PendingUpload
        }
        // The market's reward wins when positive; otherwise the latest submission's reward is
        // used, then 100000. A market reward of 0 with no submission gives 100000.
        val rewardCoins = market.rewardCoins.takeIf { it > 0 } ?: latest?.rewardCoins ?: 100000
        // Arguments are positional, so their order must match CommentSheetState's constructor. The
        // minimum length and monthly limit are raised to at least 1, the used count to at least 0,
        // and blank names, titles and empty lists get fixed defaults.
        return CommentSheetState(
            taskKey.ifBlank { "comment" },
            status,
            latest?.screenshotUrl?.takeIf { it.isNotBlank() },
            latest?.rejectReason ?: "",
            statusResponse.marketCode.ifBlank { market.marketCode },
            statusResponse.marketName.ifBlank { market.marketName.ifBlank { "应用商店" } },
            buildMarketUri(market),
            rewardCoins,
            market.minCommentLength.coerceAtLeast(1),
            statusResponse.monthlyLimit.coerceAtLeast(1),
            statusResponse.usedCount.coerceAtLeast(0),
            latest?.submissionNo ?: "",
            taskConfig.ruleTitle.ifBlank { "活动规则" },
            taskConfig.rules.ifEmpty {
                listOf(
                    "评论内容需为原创，不少于20字",
                    "截图需清晰显示应用名称与评论内容",
                    "同一用户同一市场每月最多参与1次",
                    "审核通过后奖励预计3个工作日内到账"
                )
            },
            market.imageMaxSizeMb.coerceAtLeast(1),
            market.imageFormats.ifEmpty { listOf("jpg", "jpeg", "png") },
            false
        )
    }

    /**
     * Overlays market settings on the state while keeping its status, screenshot, reject reason
     * and submission number. The monthly limit comes from the market here, but from the status
     * response in buildCommentSheetState.
     */
    private fun applyMarketConfig(
        state: CommentSheetState,
        market: CommentMarketConfig,
        taskConfig: CommentTaskConfigResponse
    ): CommentSheetState {
        // A market reward of 0 or less keeps the state's current reward, and a blank market name
        // keeps the state's name; the market code and store URL are always replaced.
        return state.copy(
            marketCode = market.marketCode,
            marketName = market.marketName.ifBlank { state.marketName },
            storeUrl = buildMarketUri(market),
            rewardCoins = market.rewardCoins.takeIf { it > 0 } ?: state.rewardCoins,
            minCommentLength = market.minCommentLength.coerceAtLeast(1),
            monthlyLimit = market.monthlyLimit.coerceAtLeast(1),
            ruleTitle = taskConfig.ruleTitle.ifBlank { "活动规则" },
            rules = taskConfig.rules.ifEmpty {
                listOf(
                    "评论内容需为原创，不少于20字",
                    "截图需清晰显示应用名称与评论内容",
                    "同一用户同一市场每月最多参与1次",
                    "审核通过后奖励预计3个工作日内到账"
                )
            },
            imageMaxSizeMb = market.imageMaxSizeMb.coerceAtLeast(1),
            imageFormats = market.imageFormats.ifEmpty { listOf("jpg", "jpeg", "png") }
        )
    }

    /**
     * Rebuilds a market config from an existing state. The state's storeUrl becomes deepLink,
     * while appPackage and webFallbackUrl are empty, so buildMarketUri on the result returns the
     * trimmed storeUrl or an empty string. enabled is always true, and sort is 0.
     */
    private fun toMarketConfig(state: CommentSheetState): CommentMarketConfig {
        return CommentMarketConfig(
            marketCode = state.marketCode,
            marketName = state.marketName,
            enabled = true,
            rewardCoins = state.rewardCoins,
            monthlyLimit = state.monthlyLimit,
            minCommentLength = state.minCommentLength,
            imageMaxSizeMb = state.imageMaxSizeMb,
            imageFormats = state.imageFormats,
            appPackage = "",
            deepLink = state.storeUrl,
            webFallbackUrl = "",
            sort = 0
        )
    }

    /**
     * The preferred code is the first candidate made of 2 to 16 ASCII letters: the task's market
     * code, then its jump value, then the uppercased device vendor. A code is matched
     * case-insensitively, first among enabled markets and then among all markets, so a disabled
     * market can still be chosen by code. With no match, the first enabled market wins, or the
     * first market of all; null comes back only for an empty list.
     */
    private fun selectMarketConfig(
        item: FuliTaskItem,
        response: CommentTaskConfigResponse
    ): CommentMarketConfig? {
        val markets = response.markets
        if (markets.isEmpty()) return null
        val enabledMarkets = markets.filter { it.enabled }
        // Task market code first, then the jump value, then the device vendor.
        val preferredCode = item.commentMarketCode
            .takeIf { Regex("^[A-Za-z]{2,16}$").matches(it.trim()) }
            ?: item.jumpValue.takeIf { Regex("^[A-Za-z]{2,16}$").matches(it.trim()) }
            ?: detectVendor().uppercase(Locale.ROOT)
        val normalizedPreferredCode = preferredCode.trim().uppercase(Locale.ROOT)
        if (normalizedPreferredCode.isNotBlank()) {
            enabledMarkets
                .firstOrNull { it.marketCode.equals(normalizedPreferredCode, ignoreCase = true) }
                ?.let { return it }
            markets
                .firstOrNull { it.marketCode.equals(normalizedPreferredCode, ignoreCase = true) }
                ?.let { return it }
        }
        return enabledMarkets.firstOrNull() ?: markets.first()
    }

    private fun buildMarketUri(config: CommentMarketConfig): String {
        val deepLink = config.deepLink.trim()
        val packageName = config.appPackage.trim()
        if (deepLink.isNotBlank()) {
            return deepLink.replace("{appPackage}", packageName)
        }
        if (config.webFallbackUrl.isNotBlank()) {
            return config.webFallbackUrl.trim()
        }
        if (packageName.isNotBlank()) {
            return "market://details?id=$packageName"
        }
        return ""
    }

    /**
     * Checks MANUFACTURER before BRAND, each trimmed and lowercased, and skips null or blank
     * values. Within a value the branches are tried top to bottom, and the first hit returns. Most
     * checks are substring matches; the short name in the third branch must match exactly. When
     * nothing matches, the result is the same value the second branch returns.
     */
    private fun detectVendor(): String {
        val fingerprint = listOf(Build.MANUFACTURER, Build.BRAND)
            .mapNotNull { value ->
                value?.trim()?.lowercase(Locale.ROOT).orEmpty().ifBlank { null }
            }
        fingerprint.forEach { value ->
            when {
                value.contains("oppo") || value.contains("realme") || value.contains("oneplus") -> return "oppo"
                value.contains("vivo") || value.contains("iqoo") -> return "vivo"
                value.contains("xiaomi") || value.contains("redmi") || value == "mi" -> return "xiaomi"
                value.contains("honor") -> return "honor"
                value.contains("huawei") -> return "huawei"
            }
        }
        return "vivo"
    }

    /**
     * The local spin page used when the server page cannot be read: the model's own defaults.
     */
    private fun defaultSpinPage(): SpinPageResponse = SpinPageResponse()

    /**
     * The comment state built from the task's own comment fields, before any config or status is
     * read.
     */
    private fun buildDefaultCommentTaskState(task: FuliTaskItem): CommentSheetState {
        // The task's comment status is matched after trimming and uppercasing. Any other value,
        // including blank, gives ReadyToSubmit when the task has a screenshot URL and
        // PendingUpload otherwise.
        val status = when (task.commentStatus.trim().uppercase(Locale.ROOT)) {
            "REWARDED", "APPROVED" -> ReviewStatus.ReviewSuccess
            "UNDER_REVIEW" -> ReviewStatus.UnderReview
            "REJECTED" -> ReviewStatus.ReviewFailed
            else -> if (task.commentScreenshotUrl.isNotBlank()) ReviewStatus.ReadyToSubmit else ReviewStatus.PendingUpload
        }
        // The market code and store URL are taken from the task untrimmed. Reward, comment length,
        // monthly limit, used count, rules, image size and formats are fixed defaults here, until
        // config or status replace them.
        return CommentSheetState(
            task.taskKey.ifBlank { "comment" },
            status,
            task.commentScreenshotUrl.ifBlank { null },
            task.commentRejectReason,
            task.commentMarketCode,
            task.commentMarketName.ifBlank { "应用商店" },
            task.commentStoreUrl,
            100000,
            20,
            1,
            0,
            "",
            "活动规则",
            listOf(
                "评论内容需为原创，不少于20字",
                "截图需清晰显示应用名称与评论内容",
                "同一用户同一市场每月最多参与1次",
                "审核通过后奖励预计3个工作日内到账"
            ),
            5,
            listOf("jpg", "jpeg", "png"),
            false
        )
    }

    /**
     * isRemoteUrl compares against lowercased input, so these prefixes must stay lowercase. The
     * content type is used by uploadCommentImage when the resolver reports none.
     */
    private companion object {
        val urlPrefixes = listOf("http://", "https://")
        const val DEFAULT_UPLOAD_CONTENT_TYPE = "image/jpeg"
    }

}

/**
 * Every failure log in this file passes through here, under one fixed "FuliRepository" tag at
 * warning level.
 */
internal fun appLogW(message: String) {
    Log.w("FuliRepository", message)
}
