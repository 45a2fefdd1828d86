/*
 * Drives home-screen widgets: each update path redraws every listed widget id through
 * buildRemoteViews and asks DesktopWidgetWorkScheduler for a one-off refresh tagged with its
 * reason. onUpdate also queues a network-bound DesktopWidgetRewardWorker for each widget, keyed by
 * id and time. onReceive first lets the AppWidgetProvider base dispatch standard actions. It then
 * handles a widget click by opening a web link or the app, and a launcher-specific update
 * broadcast by redrawing the ids it carries. The companion lists this class and its three
 * subclasses, which inherit every override as final.
 */
package com.zq.zqbao.feature.fuli

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.support.AppLog
import java.util.Locale
import java.util.concurrent.TimeUnit

open class CaipuAppWidgetProvider : AppWidgetProvider() {
    /**
     * Runs the scheduler refresh once per call, not once per widget, then redraws and queues
     * reward work for each id; an empty array still triggers the refresh.
     */
    final override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        AppLog.d("桌面小组件 onUpdate: ids=${appWidgetIds.joinToString()}")
        DesktopWidgetWorkScheduler.enqueueRefreshOnce(context, "refresh")
        appWidgetIds.forEach { widgetId ->
            appWidgetManager.updateAppWidget(
                widgetId,
                buildRemoteViews(
                    context = context,
                    appWidgetId = widgetId,
                ),
            )

            val appContext = context.applicationContext
            // The millisecond timestamp makes the unique work name differ on each call, so KEEP
            // only drops a second request for the same widget made in the same millisecond.
            val requestId = "system_${widgetId}_${System.currentTimeMillis()}"
            // The worker waits for a connected network and backs off exponentially from 30 seconds
            // between retries; a negative widget id is passed on as 0, e.g. -1 becomes 0.
            val request = OneTimeWorkRequestBuilder<DesktopWidgetRewardWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    30,
                    TimeUnit.SECONDS,
                )
                .setInputData(
                    workDataOf(
                        "appWidgetId" to widgetId.coerceAtLeast(0),
                        "requestId" to requestId,
                    ),
                )
                .build()

            WorkManager.getInstance(appContext.applicationContext).enqueueUniqueWork(
                "desktop_widget_reward_$requestId",
                ExistingWorkPolicy.KEEP,
                request,
            )
        }
    }

    /**
     * Redraws only the widget whose options changed; unlike onUpdate it queues no refresh or
     * reward work.
     */
    final override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        appWidgetManager.updateAppWidget(
            appWidgetId,
            buildRemoteViews(
                context = context,
                appWidgetId = appWidgetId,
            ),
        )
    }

    final override fun onReceive(context: Context, intent: Intent) {
        // The base call comes first so standard widget actions reach onUpdate before the custom
        // checks below; those actions match neither check and return.
        super.onReceive(context, intent)
        val action = intent.action.orEmpty()
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        AppLog.d("收到桌面小组件广播: action=$action, appWidgetId=$appWidgetId")
        // 小组件点击：按目标类型打开网页或拉起应用
        if (action == "com.zq.zqbao.feature.fuli.action.WIDGET_CLICK") {
            DesktopWidgetWorkScheduler.enqueueRefreshOnce(context, "click")
            // Type is trimmed and lowercased, so " Web " compares as "web".
            val targetType = intent.getStringExtra("desktop_widget_target_type")
                ?.trim()
                ?.lowercase(Locale.ROOT)
                .orEmpty()
            val targetValue = intent.getStringExtra("desktop_widget_target_value")?.trim().orEmpty()
            val launchIntent = if (targetType == "web" && targetValue.startsWith("http", ignoreCase = true)) {
                Intent(Intent.ACTION_VIEW, Uri.parse(targetValue)).apply {
                    // NEW_TASK is required to start an activity from a receiver context.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            } else {
                val resolvedType = targetType.ifBlank { "app" }
                (context.packageManager.getLaunchIntentForPackage(context.packageName)
                    ?: Intent().setPackage(context.packageName)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("desktop_widget_target_type", resolvedType)
                    putExtra("desktop_widget_target_value", targetValue)
                    data = Uri.Builder()
                        .scheme("caipu")
                        .authority("desktop-widget")
                        .appendQueryParameter("desktop_widget_target_type", resolvedType)
                        .appendQueryParameter("desktop_widget_target_value", targetValue)
                        .build()
                }
            }
            context.startActivity(launchIntent)
            // Returning keeps a click from reaching the update branch below.
            return
        }
        // 小米桌面的小组件曝光刷新广播
        if (action != "miui.appwidget.action.APPWIDGET_UPDATE") return
        // A missing id array becomes empty, which still queues the refresh but redraws nothing.
        val appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: IntArray(0)
        AppLog.d("收到小米桌面小组件曝光刷新: ids=${appWidgetIds.joinToString()}")
        DesktopWidgetWorkScheduler.enqueueRefreshOnce(context, "refresh")
        if (appWidgetIds.isEmpty()) return
        val manager = AppWidgetManager.getInstance(context)
        appWidgetIds.forEach { widgetId ->
            manager.updateAppWidget(
                widgetId,
                buildRemoteViews(
                    context = context,
                    appWidgetId = widgetId,
                ),
            )
        }
    }

    companion object {
        val redPacketProviderList = listOf(CaipuRedPacketAppWidgetProvider::class.java)
        val allWidgetProviders = listOf(
            CaipuRedPacketAppWidgetProvider::class.java,
            CaipuSignAppWidgetProvider::class.java,
            CaipuAppWidgetProvider::class.java,
            CaipuDramaAppWidgetProvider::class.java,
        )
    }
}
