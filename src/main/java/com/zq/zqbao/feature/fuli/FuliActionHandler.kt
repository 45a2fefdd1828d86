package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.FuliMoreConfigItem
import download.ApkCache
import kotlinx.coroutines.launch

internal class FuliActionHandler(
    private val viewModel: FuliViewModel
) : FuliActionHandlerContract {

    override fun openCommentSheet(task: FuliTaskItem) {
        val currentSheet = viewModel.commentSheetState.value
        if (currentSheet != null && currentSheet.screenshotUri != task.screenshotUri) {
            val action = if (task.screenshotUri.isNullOrBlank()) "remove_screenshot" else "pick_screenshot"
            viewModel.reportEvent(
                eventCode = 10021,
                message = "action=$action,taskKey=${task.taskKey},status=${task.status}"
            )
        }
        viewModel.commentSheetState.value = task
    }

    override fun openSpinWheel(currentActivity: Activity?) {
        if (viewModel.isLoadingState2.value) {
            return
        }

        viewModel.reportEvent(10031, FuliViewModel.describeSpinPage(viewModel.adState.value))

        if (currentActivity == null) {
            viewModel.toastFlow.value = "当前页面无法拉起激励广告，请稍后重试"
            return
        }

        viewModel.isLoadingState2.value = true
        viewModel.viewModelScope.launch {
            val rewardAdLoader = RewardAdLoader(viewModel.appContext, viewModel.coTrackerManager)
            rewardAdLoader.showRewardAd(
                currentActivity = currentActivity, // ✅ Activity 作为 show 参数传入
                pageId = FuliTrackerCodes.PAGE_SPIN_WHEEL,
                onRewarded = {
                    viewModel.isLoadingState2.value = false
                    viewModel.refreshAllData(FuliTrackerCodes.REFRESH_SOURCE_MANUAL)
                },
                onAdDismissed = {
                    viewModel.isLoadingState2.value = false
                },
                onLoadFailed = { message ->
                    viewModel.isLoadingState2.value = false
                    viewModel.toastFlow.value = message
                }
            )
        }
    }

    override fun claimCompleteReward(reward: Double) {
        viewModel.claimCompleteReward(reward)
    }

    override fun showVipList(tabIndex: Int) {
        viewModel.reportVipListShown(tabIndex, "list")
    }

    override fun handleMoreWelfareAction(item: FuliMoreConfigItem) {
        viewModel.reportEvent(
            10019,
            "id=${item.id},name=${item.name.take(30)},downloadType=${item.downloadType}"
        )

        val link = item.downloadLink.trim()
        if (link.isBlank()) {
            viewModel.toastFlow.value = "下载链接不可用"
            return
        }

        val context = viewModel.appContext

        fun openLink(url: String) {
            runCatching {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .apply { context.startActivity(this) }
            }.onFailure {
                viewModel.toastFlow.value = "无法打开下载链接"
            }
        }

        if (item.downloadType != 1) {
            openLink(link)
            return
        }

        if (!(link.startsWith("http://", true) || link.startsWith("https://", true))) {
            openLink(link)
            return
        }

        val currentDownload = viewModel.adStatusState.value.downloadingItemId
        if (currentDownload != null && currentDownload != item.id) {
            viewModel.toastFlow.value = "已有下载任务进行中"
            return
        }

        // 已缓存：直安
        val loader = viewModel.rewardAdLoader ?: ApkCache(
            appContext = context.applicationContext,
            okHttpClient = viewModel.okHttpClient
        ).also { viewModel.rewardAdLoader = it }

        val cacheType = "fuli_more_${item.id}_${Integer.toHexString(link.hashCode())}"

        if (loader.isCached(cacheType)) {
            runCatching { loader.installCached(cacheType) }
                .onFailure {
                    viewModel.toastFlow.value = it.message ?: "安装失败，请稍后重试"
                }
            return
        }
        viewModel.viewModelScope.launch {
            val downloadResult = loader.downloadApkWithReward(
                url = link,
                cacheType = cacheType,
                pageId = FuliTrackerCodes.PAGE_MORE_WELFARE,
                itemId = item.id,
                onDownloadStart = {
                    viewModel.adStatusState.value = viewModel.adStatusState.value.copy(
                        downloadingItemId = item.id,
                        downloadProgress = 0
                    )
                },
                onDownloadProgress = { percent ->
                    viewModel.adStatusState.value = viewModel.adStatusState.value.copy(
                        downloadingItemId = item.id,
                        downloadProgress = percent
                    )
                },
                onDownloadSuccess = {
                    viewModel.adStatusState.value = FuliMoreWelfareSheetState(
                        downloadingItemId = null,
                        downloadProgress = 0
                    )
                    viewModel.toastFlow.value = "下载成功"
                },
                onError = { msg ->
                    viewModel.adStatusState.value = FuliMoreWelfareSheetState(
                        downloadingItemId = null,
                        downloadProgress = 0
                    )
                    viewModel.toastFlow.value = msg
                }
            )

            when (downloadResult) {
                is ApkCache.DownloadResult.Success -> {
                    runCatching { loader.installCached(cacheType) }
                        .onFailure {
                            viewModel.toastFlow.value = it.message ?: "安装失败，请稍后重试"
                        }
                }

                is ApkCache.DownloadResult.NotShowRewardAd -> Unit
                is ApkCache.DownloadResult.NotLoadRewardAd -> Unit

                is ApkCache.DownloadResult.Canceled -> Unit
            }
        }
    }

    // 将匹配到的比例数值按万/千/百换算，并追加 ":1"；无法解析时保留原文
    fun formatRatioMatch(result: MatchResult): CharSequence {
        val number = result.groupValues.getOrNull(1)?.toDoubleOrNull() ?: return result.value
        val value = number.takeIf { it > 0.0 } ?: 10000.0
        val (divisor, unit) = when {
            value >= 10000.0 -> 10000.0 to "万"
            value >= 1000.0 -> 1000.0 to "千"
            value >= 100.0 -> 100.0 to "百"
            else -> 1.0 to ""
        }
        return FuliViewModel.formatDecimal(value / divisor) + unit + ":1"
    }
}
