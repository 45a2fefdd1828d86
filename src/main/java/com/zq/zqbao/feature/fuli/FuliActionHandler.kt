/*
 * Turns user actions on the page into view-model state changes, event reports and side effects.
 * Every method works through the shared FuliViewModel: it reads and writes its state flows, pushes
 * messages to toastFlow and launches work in viewModelScope. The "more" items either open
 * externally or go through a cache-or-download path that tracks progress in adStatusState.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.FuliMoreConfigItem
import app.cache.ApkCache
import app.update.ApkDownloader
import app.update.DownloadProgress
import app.update.Failed
import app.update.Success
import kotlinx.coroutines.launch

internal class FuliActionHandler(
    private val viewModel: FuliViewModel
) : FuliActionHandlerContract {

    override fun openCommentSheet(task: CommentSheetState) {
        val currentSheet = viewModel.commentSheetState.value
        // An event is reported only when a sheet is already open and its screenshot changes;
        // opening the first sheet reports nothing. A null or blank new URI counts as removal.
        if (currentSheet != null && currentSheet.screenshotUri != task.screenshotUri) {
            val action = if (task.screenshotUri.isNullOrBlank()) "remove_screenshot" else "pick_screenshot"
            viewModel.reportEvent(
                code = 10021,
                extra = "action=$action,taskKey=${task.taskKey},status=${task.status}"
            )
        }
        viewModel.commentSheetState.value = task
    }

    override fun openSpinWheel(currentActivity: Activity?) {
        // The loading flag blocks repeat taps while an ad is pending. It is set before the launch
        // and cleared by either callback.
        if (viewModel.isLoadingState2.value) {
            return
        }

        viewModel.reportEvent(10031, FuliViewModel.describeSpinPage(viewModel.adState.value))

        // The event is reported even when no activity is available.
        if (currentActivity == null) {
            viewModel.toastFlow.value = "当前页面无法拉起激励广告，请稍后重试"
            return
        }

        viewModel.isLoadingState2.value = true
        viewModel.viewModelScope.launch {
            // The app's one ad manager plays the video: a reward refreshes the page, anything else
            // only ends the loading.
            viewModel.adManager.requestReward(
                currentActivity,
                onReward = {
                    viewModel.isLoadingState2.value = false
                    viewModel.refreshAllState()
                },
                onFailure = {
                    viewModel.isLoadingState2.value = false
                }
            )
        }
    }

    override fun claimCompleteReward(reward: Double) {
        viewModel.claimCompleteReward(reward)
    }

    override fun showVipList(tabIndex: Int) {
        viewModel.reportPopupEvent("vip_list", "list", "tab=$tabIndex")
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

        // Any failure to start the viewer, such as no app handling the URI, becomes a toast.
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
        fun openLink(url: String) {
            runCatching {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .apply { context.startActivity(this) }
            }.onFailure {
                viewModel.toastFlow.value = "无法打开下载链接"
            }
        }

        // Only downloadType 1 is fetched in-app, and any other type goes straight to the external
        // viewer.
        if (item.downloadType != 1) {
            openLink(link)
            return
        }

        // Even for type 1, only http and https links are downloaded here. Any other scheme is
        // opened externally.
        if (!(link.startsWith("http://", true) || link.startsWith("https://", true))) {
            openLink(link)
            return
        }

        // A non-null downloadingItemId means a download is running, so only one runs at a time.
        val currentDownload = viewModel.adStatusState.value.downloadingItemId
        if (currentDownload != null) {
            viewModel.toastFlow.value = "已有下载任务进行中"
            return
        }

        // 已缓存：直安
        val loader = ApkCache(
            appContext = context.applicationContext,
            okHttpClient = viewModel.okHttpClient
        )

        // The key joins the item id with the link's hash in hex, so a changed link for the same
        // item gets a separate cache entry. For example, a hashCode of -1 gives "ffffffff".
        val cacheType = "fuli_more_${item.id}_${Integer.toHexString(link.hashCode())}"

        // A cache hit skips the network entirely. An install exception shows its message, or a
        // fallback text if it has none.
        if (loader.isValidApk(loader.fileFor(cacheType))) {
            runCatching { loader.install(loader.fileFor(cacheType)) }
                .onFailure {
                    viewModel.toastFlow.value = it.message ?: "安装失败，请稍后重试"
                }
            return
        }
        viewModel.viewModelScope.launch {
            // The APK downloads with its progress on the sheet, then goes to the installer.
            viewModel.adStatusState.value = viewModel.adStatusState.value.copy(
                downloadingItemId = item.id,
                downloadProgress = 0
            )
            // Each progress value is copied into adStatusState. Both Success and Failed reset
            // downloadingItemId to null, which lets the next download start, and any other result
            // is ignored.
            ApkDownloader(context, viewModel.okHttpClient).download(link, cacheType).collect { downloadResult ->
                when (downloadResult) {
                    is DownloadProgress -> viewModel.adStatusState.value = viewModel.adStatusState.value.copy(
                        downloadingItemId = item.id,
                        downloadProgress = downloadResult.progress
                    )

                    is Success -> {
                        // The download state is cleared before installing, so a failed install
                        // does not leave progress showing.
                        viewModel.adStatusState.value = viewModel.adStatusState.value.copy(
                            downloadingItemId = null,
                            downloadProgress = 0
                        )
                        viewModel.toastFlow.value = "下载成功"
                        runCatching { loader.install(downloadResult.file) }
                            .onFailure {
                                viewModel.toastFlow.value = it.message ?: "安装失败，请稍后重试"
                            }
                    }

                    is Failed -> {
                        viewModel.adStatusState.value = viewModel.adStatusState.value.copy(
                            downloadingItemId = null,
                            downloadProgress = 0
                        )
                        // The toast shows the downloader's own failure message.
                        viewModel.toastFlow.value = downloadResult.message
                    }

                    else -> Unit
                }
            }
        }
    }

    // 将匹配到的比例数值按万/千/百换算，并追加 ":1"；无法解析时保留原文
    fun formatRatioMatch(result: MatchResult): CharSequence {
        // Group 1 must parse as a Double, or the whole matched text is returned.
        val number = result.groupValues.getOrNull(1)?.toDoubleOrNull() ?: return result.value
        // A zero or negative number is replaced by 10000, which formats as 1万:1.
        val value = number.takeIf { it > 0.0 } ?: 10000.0
        val (divisor, unit) = when {
            value >= 10000.0 -> 10000.0 to "万"
            value >= 1000.0 -> 1000.0 to "千"
            value >= 100.0 -> 100.0 to "百"
            else -> 1.0 to ""
        }
        // For example, "2500" is at least 1000, so 2500/1000 = 2.5 goes to formatAmount, followed
        // by 千 and ":1".
        return FuliViewModel.formatAmount(value / divisor) + unit + ":1"
    }
}
