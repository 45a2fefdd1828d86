package com.zq.zqbao.feature.fuli

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.paging.PageListState
import app.settings.AppPreferences
import config.DeviceConstants
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.ConcurrentHashMap

data class SpinPrizeRecordUi(
    val id: Int,
    val title: String,
    val amountText: String,
    val createdAt: String,
    val recordType: String,
    val rewardType: Int,
    val rewardTypeText: String,
    val unit: String,
    val iconUrl: String?,
    val iconText: String,
    val flowType: Int,
    val sourceModule: String?
)

internal data class BaoxiangPrepareResult(
    val success: Boolean,
    val type: Int,
    val message: String,
    val reward: Int = 0,
    val unit: String = "金币",
    val title: String = "",
    val rewardUrl: String? = null
)

internal class FuliViewModel(
    private val repository: FuliRepository,
    private val adGate: AppPreferences,
    private val socketHelper: SocketHelper
) : ViewModel() {
    private val fuliRepository = DesktopWidgetRepository.getInstance()

    private val _adShowState = MutableStateFlow<AdShowState?>(null)
    val adShowState: StateFlow<AdShowState?> = _adShowState.asStateFlow()

    private val _loadingState = MutableStateFlow(false)

    // Spin prize record list, paged
    internal val adConfigState = MutableStateFlow(PageListState<SpinPrizeRecordUi>())

    // Pending websocket requests, keyed by request id
    private val activeCallbacks = ConcurrentHashMap<String, CompletableDeferred<BaoxiangPrepareResult>>()

    fun showOpenAppAd(appPreferences: AppPreferences, activity: Activity, isLogin: Boolean, isPlanA: Boolean, onRewardEarned: ((coin: Long) -> Unit)?, onDismissed: (() -> Unit) ?= null) {
        showAppAd(appPreferences, activity, AdUnitKeys.SPLASH_AD_KEY, "开屏广告", isLogin, isPlanA, onRewardEarned, onDismissed)
    }

    private fun showAppAd(
        appPreferences: AppPreferences,
        activity: Activity,
        unitKey: String,
        adType: String,
        isLogin: Boolean,
        isPlanA: Boolean,
        onRewardEarned: ((coin: Long) -> Unit)? = null,
        onDismissed: (() -> Unit)? = null,
    ) {
        val adUnit = appPreferences.getAdUnitByKey(unitKey)
        if (adUnit == null) {
            ToastUtil.show("广告配置未设置")
            return
        }

        AppLogger.d("$adType 的广告平台 = ${adUnit.platformId}")
        when (adUnit.platformId) {
            1 -> {
                _adShowState.value = AdShowState.TP(
                    adType = adType,
                    unitId = adUnit.volId,
                    rewardTitle = null,
                    isLogin = isLogin,
                    security = null,
                    isPlanA = isPlanA,
                    onRewardEarned = onRewardEarned,
                    onDismissed = onDismissed
                )
            }
            2 -> {
                _adShowState.value = AdShowState.KSAd(
                    adType = adType,
                    unitId = adUnit.ksId.toLongOrNull() ?: -1L,
                    rewardTitle = null,
                    isLogin = isLogin,
                    security = null,
                    onRewardEarned = onRewardEarned,
                    onDismissed = onDismissed
                )
            }
            3 -> {
                MaxInterstitialAd.load(adType, activity, isLogin, isPlanA, onRewardEarned, null, onDismissed)
            }
            4 -> {
                _adShowState.value = AdShowState.GDT(
                    adType = adType,
                    posId = adUnit.gdtId,
                    appId = adUnit.gdtAppId,
                    rewardTitle = null,
                    isLogin = isLogin,
                    security = null,
                    onRewardEarned = onRewardEarned,
                    onDismissed = onDismissed
                )
            }
            else -> {
                ToastUtil.show("暂不支持的广告平台")
            }
        }
    }

    private fun showRewardAd(
        appPreferences: AppPreferences,
        activity: Activity,
        unitKey: String,
        adType: String,
        security: String?,
        isLogin: Boolean,
        isPlanA: Boolean,
        onRewardEarned: ((coin: Long) -> Unit)? = null,
        onDismissed: (() -> Unit)? = null,
    ) {
        val adUnit = appPreferences.getAdUnitByKey(unitKey)
        if (adUnit == null) {
            ToastUtil.show("广告配置未设置")
            return
        }

        AppLogger.d("【${adType}】的广告平台 = ${adUnit.platformId}")
        when (adUnit.platformId) {
            1 -> {
                _adShowState.value = AdShowState.TP(
                    adType = adType,
                    unitId = adUnit.volId,
                    rewardTitle = null,
                    isLogin = isLogin,
                    security = security,
                    isPlanA = isPlanA,
                    onRewardEarned = onRewardEarned,
                    onDismissed = onDismissed
                )
            }
            2 -> {
                _adShowState.value = AdShowState.KSAd(
                    adType = adType,
                    unitId = adUnit.ksId.toLongOrNull() ?: -1L,
                    rewardTitle = null,
                    isLogin = isLogin,
                    security = security,
                    onRewardEarned = onRewardEarned,
                    onDismissed = onDismissed
                )
            }
            3 -> {
                MaxRewardedAd.load(adType, activity, isLogin, security, isPlanA, onRewardEarned, null, onDismissed)
            }
            4 -> {
                _adShowState.value = AdShowState.GDT(
                    adType = adType,
                    posId = adUnit.gdtId,
                    appId = adUnit.gdtAppId,
                    rewardTitle = null,
                    isLogin = isLogin,
                    security = security,
                    onRewardEarned = onRewardEarned,
                    onDismissed = onDismissed
                )
            }
            else -> {
                ToastUtil.show("暂不支持的广告平台")
            }
        }
    }

    // 点击事件通道
    private var _clickEvents = MutableStateFlow<Long?>(null)
    val clickEvents: StateFlow<Long?> = _clickEvents

    // erBaoList记录
    private val _erBaoList = MutableStateFlow<List<Int>>(emptyList())
    val erBaoList: StateFlow<List<Int>> = _erBaoList

    private var brandType: Int = 0

    suspend fun loadErBaoGiftAsync(activity: Activity?, isLogin: Boolean, type: Int, security: String?, onReward: ((coin: Long) -> Unit)? = null, onDismissed: (() -> Unit) ?= null): Boolean {
        brandType = getInt(ErBaoList, -1)
        if (type > brandType && !erBaoList.value.contains(type)) { // 只有点击下一个的时候才能加载
            AppLogger.d("加载爱宝： $type")
            fuliRepository.getErBaoGift(isLogin, type, security)
            if (activity != null) {
                showRewardAd(adGate, activity,
                    AdUnitKeys.ER_BAO_AD_KEY, "爱宝提示完整观看激励视频", isLogin, false, onReward, onDismissed)
            }
            _erBaoList.value = (erBaoList.value + type).distinct()
            return true
        }
        return false
    }

    internal suspend fun claimErBaoGift() {
        getInt(ErBaoList, -1)

        _loadingState.value = true
        repository.claimErBaoGift(brandType).apply {
            onSuccess { _ ->
                // 结束加载状态

                brandType++
                _loadingState.value = false
                _clickEvents.value = System.currentTimeMillis()

                putInt(ErBaoList, brandType)
                putInt(ErBaoDispatch, brandType)
            }
            onFailure {
                _loadingState.value = false
            }
        }
        // 记录一次点击时间
        _clickEvents.emit(System.currentTimeMillis())
    }

    internal data class TaskListState(
        val tasks: List<TaskCenterItem> = emptyList(),
        val isEmpty: Boolean = true,
        val errorMessage: String = ""
    )

    internal companion object {
        suspend fun prepareBaoxiangAd(viewModel: FuliViewModel, type: Int): BaoxiangPrepareResult {
            if (type <= 0) {
                return BaoxiangPrepareResult(
                    success = false,
                    type = 0,
                    message = ""
                )
            }
            val appRate = viewModel.adGate.getAppRate()
                ?.takeIf { it.isNotBlank() }
                ?: return BaoxiangPrepareResult(
                    success = false,
                    type = type,
                    message = ""
                )
            val deviceBrand = DeviceConstants.deviceBrand
                .ifBlank { DeviceConstants.defaultDeviceBrand }
            val ysxyUrl = viewModel.adGate.getYsxyUrl()
            viewModel.socketHelper.ensureConnection(
                appRate = appRate,
                brand = deviceBrand,
                ysxyUrl = ysxyUrl
            )
            if (viewModel.socketHelper.connectionState.value != ConnectionState.CONNECTED) {
                withTimeoutOrNull(3_000) {
                    viewModel.socketHelper.connectionState.first { state ->
                        state == ConnectionState.CONNECTED || state == ConnectionState.ERROR
                    }
                }
            }
            if (viewModel.socketHelper.connectionState.value != ConnectionState.CONNECTED) {
                return BaoxiangPrepareResult(
                    success = false,
                    type = type,
                    message = "网络连接中，请稍后重试"
                )
            }

            val requestTime = System.currentTimeMillis()
            val requestId = "baoxiang-ad-prepare-$type-$requestTime"
            val deferred = CompletableDeferred<BaoxiangPrepareResult>()
            viewModel.activeCallbacks[requestId] = deferred
            val request = WsMessage(
                type = "baoxiang.ad.prepare",
                data = mapOf(
                    "event" to "baoxiang_ad_prepare",
                    "companyId" to ("20".toIntOrNull() ?: "20"),
                    "appId" to "13",
                    "userId" to viewModel.adGate.getQuestionFkMax().coerceAtLeast(0),
                    "type" to type
                ),
                id = requestId,
                timestamp = requestTime
            )
            if (!viewModel.socketHelper.send(request)) {
                viewModel.activeCallbacks.remove(requestId)
                return BaoxiangPrepareResult(
                    success = false,
                    type = type,
                    message = "宝箱请求发送失败，请稍后重试"
                )
            }

            val response = try {
                withTimeout(5_000) { deferred.await() }
            } catch (e: Exception) {
                BaoxiangPrepareResult(
                    success = false,
                    type = type,
                    message = "宝箱请求超时，请稍后重试"
                )
            } finally {
                viewModel.activeCallbacks.remove(requestId)
            }
            return response
        }

        suspend fun claimRewardAsync(
            viewModel: FuliViewModel,
            page: Int,
            reset: Boolean,
        ) {
            viewModel.repository.getSpinPrizeRecords(page = page, pageSize = 20)
                .onSuccess { result ->
                    val uiRecords = result.list.map { record ->
                        val rewardTypeText = record.rewardTypeText.orEmpty().trim()
                        val unit = record.unit.orEmpty().trim()
                        val amountText = record.amountText.orEmpty().trim()
                            .ifBlank {
                                buildString {
                                    if (record.amount != 0.0) {
                                        append(record.amount.formatDecimal())
                                    }
                                    append(unit)
                                }
                            }
                            .ifBlank { rewardTypeText }
                        SpinPrizeRecordUi(
                            id = record.id,
                            title = record.title.orEmpty().trim().ifBlank { rewardTypeText },
                            amountText = amountText,
                            createdAt = record.createdAt.orEmpty(),
                            recordType = record.recordType,
                            rewardType = record.rewardType,
                            rewardTypeText = rewardTypeText,
                            unit = unit,
                            iconUrl = record.iconUrl?.trim()?.takeIf { it.isNotBlank() },
                            iconText = record.iconText.orEmpty().trim(),
                            flowType = record.flowType,
                            sourceModule = record.sourceModule
                        )
                    }
                    viewModel.adConfigState.update { current ->
                        val mergedItems = if (reset) {
                            uiRecords
                        } else if (uiRecords.isEmpty()) {
                            current.items
                        } else {
                            // Append only records whose "sourceModule:id" key is not already listed
                            val existingKeys = current.items
                                .map { item -> "${item.sourceModule.orEmpty()}:${item.id}" }
                                .toHashSet()
                            current.items + uiRecords.filter { item ->
                                "${item.sourceModule.orEmpty()}:${item.id}" !in existingKeys
                            }
                        }
                        current.copy(
                            items = mergedItems,
                            currentPage = if (uiRecords.isNotEmpty()) page else current.currentPage,
                            isLoading = false,
                            isLoadingMore = false,
                            hasMore = result.hasMore,
                            isEmpty = mergedItems.isEmpty(),
                            errorMessage = null
                        )
                    }
                }
                .onFailure { throwable ->
                    viewModel.adConfigState.update { current ->
                        val fallbackItems = if (reset) emptyList() else current.items
                        val fallbackHasMore = if (reset) false else current.hasMore
                        current.copy(
                            items = fallbackItems,
                            isLoading = false,
                            isLoadingMore = false,
                            hasMore = fallbackHasMore,
                            isEmpty = fallbackItems.isEmpty(),
                            errorMessage = throwable.message.orEmpty()
                        )
                    }
                }
        }
    }
}
