/*
 * Runs as a Hilt-injected WorkManager job that asks DesktopWidgetService to refresh the desktop
 * widget configuration. doWork first checks two preference gates. It then calls refreshConfig for
 * the action "config" and refreshConfigByAction for any other action, and turns the returned
 * kotlin Result into a WorkManager result. Failures are handed back to WorkManager for retry until
 * the attempt limit in the companion object is reached.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.settings.AppPreferences
import app.support.AppLog

/**
 * 桌面小组件配置刷新 Worker。
 *
 * 职责：
 * - 调用桌面小组件配置接口刷新
 * - 失败时在重试次数内交给 WorkManager 重试
 *
 * 组件：Worker
 */
@HiltWorker
class DesktopWidgetRefreshWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val repository: DesktopWidgetService,
    private val prefs: AppPreferences,
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        /* 当前设备未激活时不调用小组件配置接口。 */
        if (!prefs.isDeviceActivated()) {
            // Skipped work reports success, so WorkManager neither retries it nor marks it as
            // failed.
            return Result.success()
        }
        /* appRate 为空时直接视为成功返回。 */
        if (prefs.appRate.isNullOrBlank()) {
            return Result.success()
        }
        /* inputData 的 action 用于区分 config 拉取和其他刷新动作，缺省为 refresh。 */
        val action = inputData.getString("action").orEmpty().ifBlank { "refresh" }
        /* 成功时只记录日志。 */
        return repository
            .run {
                if (action == "config") {
                    refreshConfig()
                } else {
                    refreshConfigByAction(action)
                }
            }.fold(
                onSuccess = {
                    AppLog.i("桌面小组件 API 刷新成功: action=$action, userId=${prefs.questionFkMax}")
                    Result.success()
                },
                onFailure = { error ->
                    /* 失败时在重试次数内交给 WorkManager 重试。 */
                    AppLog.w("桌面小组件 API 刷新失败: action=$action, ${error.message}")
                    if (runAttemptCount < MAX_RETRY_ATTEMPTS) {
                        Result.retry()
                    } else {
                        Result.failure()
                    }
                },
            )
    }

    companion object {
        private const val MAX_RETRY_ATTEMPTS = 2
    }
}
