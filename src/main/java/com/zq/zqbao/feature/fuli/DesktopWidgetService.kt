/*
 * Fetches desktop widget configuration over HTTP, stores it as JSON in preferences, downloads and
 * downscales its images into files under filesDir/desktop_widget, and pushes rebuilt RemoteViews
 * to every placed widget. refreshConfig and refreshConfigByAction follow one path: read the cached
 * config, fetch a new one, then either save an unusable config and sync all providers, or cache
 * images and refresh widgets. cacheImages runs before refreshWidgetsForConfig, so the saved config
 * and image files are in place when the widgets are rebuilt. reportReward reads the cached config
 * only for its id.
 */
package com.zq.zqbao.feature.fuli

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import app.support.AppLog
import config.DeviceConstants
import com.google.gson.Gson
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.DesktopWidgetConfigResponse
import com.zq.zqbao.data.remote.model.DesktopWidgetRewardRequest
import com.zq.zqbao.data.remote.model.DesktopWidgetRewardResponse
import com.zq.zqbao.data.remote.websocket.SocketHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import app.settings.AppPreferences

class DesktopWidgetService(
    private val context: Context,
    private val apiService: ApiService,
    socketHelper: SocketHelper,
    private val prefs: AppPreferences,
    internal val okHttpClient: OkHttpClient
) {
    /**
     * One Gson instance writes the config in saveConfig and reads it back in loadCachedConfig, so
     * both use the same serialized form.
     */
    private val gson = Gson()

    /**
     * Rebuilds each instance of each provider in allWidgetProviders, then enables or disables
     * providers based on the config, then, on API 35 and above, sets the picker preview for the
     * provider that matches the layout type.
     */
    fun refreshWidgetsForConfig(
        config: DesktopWidgetConfigResponse,
        previousConfig: DesktopWidgetConfigResponse?
    ) {
        // Only true when the previous config had a non-null layout type that differs from the new
        // one. A first fetch, where previousConfig is null, gives false. The value is used only
        // for the log at the end.
        val layoutChanged = previousConfig?.widgetLayoutType != null &&
            previousConfig.widgetLayoutType != config.widgetLayoutType
        // An exception from any provider stops the remaining updates in this block, but it is
        // logged and syncProviderStates below still runs.
        runCatching {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            for (providerClass in CaipuAppWidgetProvider.allWidgetProviders) {
                val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, providerClass))
                if (appWidgetIds.isEmpty()) continue
                for (appWidgetId in appWidgetIds) {
                    appWidgetManager.updateAppWidget(
                        appWidgetId,
                        buildRemoteViews(context, appWidgetId = appWidgetId)
                    )
                }
            }
        }.onFailure { error ->
            AppLog.e("刷新桌面小组件失败: ${error.message}")
        }
        // When the system widget should not be enabled, an empty provider list is passed together
        // with the config.
        syncProviderStates(
            context,
            if (shouldEnableSystemWidget(config)) {
                enabledProviders(config)
            } else {
                emptyList()
            },
            config
        )
        if (Build.VERSION.SDK_INT >= 35) {
            // Updates the preview shown in the system widget picker.
            runCatching {
                AppWidgetManager.getInstance(context).setWidgetPreview(
                    ComponentName(context, providerClassForLayout(config.widgetLayoutType)),
                    AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN,
                    buildRemoteViews(context, isPreview = true)
                )
            }.onFailure { error ->
                AppLog.e("刷新系统小组件预览失败: ${error.message}")
            }
        }
        if (layoutChanged) {
            AppLog.d(
                "桌面小组件样式已切换并刷新系统入口: from=${previousConfig?.widgetLayoutType ?: ""}, " +
                    "to=${config.widgetLayoutType}"
            )
        }
    }

    /** The ErBao gift (FuliViewModel.loadErBaoGiftAsync): ApiService declares no endpoint for it. */
    suspend fun getErBaoGift(isLogin: Boolean, type: Int, security: String?): Result<Unit> =
        Result.failure(UnsupportedOperationException("ErBao gift $type: no endpoint"))

    @JvmName("refreshConfig")
    suspend fun refreshConfig(): Result<DesktopWidgetConfigResponse> {
        // Read before fetching because cacheImages overwrites the stored JSON. loadCachedConfig
        // yields null for an unusable stored config, which makes layoutChanged false.
        val previousConfig = loadCachedConfig()
        // fetchConfig returns null on a non-success response or an exception, and either case
        // becomes a failure here.
        val config = fetchConfig("app", "config")
            ?: return Result.failure(IllegalStateException("桌面小组件配置未启用"))
        // An unusable config is still saved and reported as success. Every provider is passed with
        // a null config, and no images are downloaded.
        if (!config.isUsable()) {
            saveConfig(config)
            syncProviderStates(context, CaipuAppWidgetProvider.allWidgetProviders, null)
            AppLog.d(
                "桌面小组件桌面入口配置不可用，保留系统入口默认显示: id=${config.id}, " +
                    "status=${config.status}, displayMode=${config.displayMode}"
            )
            return Result.success(config)
        }
        cacheImages(config)
        refreshWidgetsForConfig(config, previousConfig)
        AppLog.d(
            "桌面小组件桌面入口配置刷新成功: id=${config.id}, channel=${DeviceConstants.channel}, " +
                "layout=${config.widgetLayoutType}, displayMode=${config.displayMode}, " +
                "systemVisible=${shouldEnableSystemWidget(config)}"
        )
        return Result.success(config)
    }

    @JvmName("refreshConfigByAction")
    suspend fun refreshConfigByAction(targetType: String): Result<DesktopWidgetConfigResponse> {
        val previousConfig = loadCachedConfig()
        // Same flow as refreshConfig, but with the "desktop_widget" scope and a target type chosen
        // by the caller.
        val config = fetchConfig("desktop_widget", targetType)
            ?: return Result.failure(IllegalStateException("桌面小组件配置未启用"))
        if (!config.isUsable()) {
            saveConfig(config)
            syncProviderStates(context, CaipuAppWidgetProvider.allWidgetProviders, null)
            AppLog.d(
                "小组件HTTP刷新返回不可用配置，保留系统入口默认显示: action=$targetType, id=${config.id}, " +
                    "status=${config.status}, displayMode=${config.displayMode}"
            )
            return Result.success(config)
        }
        cacheImages(config)
        refreshWidgetsForConfig(config, previousConfig)
        AppLog.i(
            "小组件HTTP刷新配置成功: action=$targetType, id=${config.id}, channel=${DeviceConstants.channel}, layout=${config.widgetLayoutType}, size=${config.widgetSize}, scene=${config.widgetScene}, displayMode=${config.displayMode}, systemVisible=${shouldEnableSystemWidget(config)}"
        )
        return Result.success(config)
    }

    @JvmName("reportReward")
    suspend fun reportReward(
        appWidgetId: Int,
        installRequestId: String
    ): Result<DesktopWidgetRewardResponse> {
        // With no usable cached config this is null, and widgetConfigId is sent as 0.
        val config = loadCachedConfig()
        val request = DesktopWidgetRewardRequest(
            source = "desktop_widget",
            action = "pin_success",
            appWidgetId = appWidgetId.takeIf { it >= 0 } ?: 0,
            requestId = installRequestId,
            widgetConfigId = config?.id ?: 0L
        )
        return try {
            val response = apiService.claimDesktopWidgetReward(request)
            val data = response.data
            // Success needs both the success flag and non-null data. Otherwise the server message
            // is used, or a default message if it is null.
            if (response.isSuccess && data != null) {
                AppLog.d(
                    "桌面小组件添加奖励上报成功: appWidgetId=$appWidgetId, requestId=$installRequestId, " +
                        "rewarded=${data.rewarded}, duplicate=${data.duplicate}, coin=${data.rewardCoin}, " +
                        "orderId=${data.orderId}"
                )
                Result.success(data)
            } else {
                Result.failure(IllegalStateException(response.msg ?: "桌面小组件添加奖励上报失败"))
            }
        } catch (e: Exception) {
            AppLog.e("桌面小组件添加奖励上报异常: ${e.message}", e)
            Result.failure(e)
        }
    }

    suspend fun fetchConfig(
        configScope: String,
        targetType: String
    ): DesktopWidgetConfigResponse? {
        return try {
            val response = apiService.getDesktopWidgetConfig(
                configScope,
                targetType,
                prefs.getUserId().coerceAtLeast(0).toLong()
            )
            if (response.isSuccess) response.data else null
        } catch (e: Exception) {
            AppLog.e("HTTP 获取小组件配置失败: ${e.message}")
            null
        }
    }

    // Returns whether the background image was cached.
    suspend fun cacheImages(config: DesktopWidgetConfigResponse): Boolean {
        // The config is saved first, so it is stored even if every download fails. The results of
        // the icon and preview downloads are ignored, and only the background result is returned.
        saveConfig(config)
        downloadImage(
            url = config.widgetIconUrl,
            file = File(context.filesDir, "desktop_widget/widget_icon.png"),
            maxWidth = 128,
            maxHeight = 128,
            format = Bitmap.CompressFormat.PNG
        )
        val backgroundCached = downloadImage(
            url = config.widgetBgUrl,
            file = File(context.filesDir, "desktop_widget/widget_bg.jpg"),
            maxWidth = 720,
            maxHeight = 480,
            format = Bitmap.CompressFormat.JPEG
        )
        downloadImage(
            url = if (config.widgetPreviewBgUrl.isBlank()) config.widgetBgUrl else config.widgetPreviewBgUrl,
            file = File(context.filesDir, "desktop_widget/widget_preview_bg.jpg"),
            maxWidth = 720,
            maxHeight = 480,
            format = Bitmap.CompressFormat.JPEG
        )
        cacheItemCovers(config)
        return backgroundCached
    }

    suspend fun cacheItemCovers(config: DesktopWidgetConfigResponse) {
        // Covers are cached only for the drama_recommend_4x2 layout, for at most the first four
        // items, written as item_cover_0 to item_cover_3.
        if (config.widgetLayoutType != "drama_recommend_4x2") return
        config.widgetItems.take(4).forEachIndexed { index, item ->
            downloadImage(
                url = item.coverUrl,
                file = File(context.filesDir, "desktop_widget/item_cover_$index.jpg"),
                maxWidth = 180,
                maxHeight = 240,
                format = Bitmap.CompressFormat.JPEG
            )
        }
    }

    suspend fun saveConfig(config: DesktopWidgetConfigResponse) {
        val json = gson.toJson(config)
        prefs.saveDesktopWidgetConfigJson(json)
    }

    // Returns true when the image was written to the file; a missing or non-http url removes the file.
    suspend fun downloadImage(
        url: String,
        file: File,
        maxWidth: Int,
        maxHeight: Int,
        format: Bitmap.CompressFormat
    ): Boolean {
        val value = url.trim()
        if (!value.isBlank() && value.startsWith("http", ignoreCase = true)) {
            // The blocking execute call and the file write run on the IO dispatcher.
            return withContext(Dispatchers.IO) {
                val request = Request.Builder().url(value).build()
                // An IOException from execute() or the file write is logged and yields false.
                // Otherwise the block's value is the result of bitmap.compress.
                try {
                    okHttpClient.newCall(request).execute().use { response ->
                        if (!response.isSuccessful) return@withContext false
                        val bytes = response.body?.bytes() ?: return@withContext false
                        val bitmap = decodeSampledBitmap(bytes, maxWidth, maxHeight) ?: return@withContext false
                        // Creates the desktop_widget directory on the first write.
                        file.parentFile?.mkdirs()
                        FileOutputStream(file).use { output ->
                            bitmap.compress(format, if (format == Bitmap.CompressFormat.PNG) 100 else 95, output)
                        }
                    }
                } catch (e: IOException) {
                    AppLog.e("桌面小组件图片下载失败: ${e.message}")
                    false
                }
            }
        }
        // Reached only when the url is blank or not http, because the http branch always returns.
        // Deleting the file keeps an old image from being used.
        if (file.exists()) file.delete()
        return false
    }

    private fun decodeSampledBitmap(bytes: ByteArray, maxWidth: Int, maxHeight: Int): Bitmap? {
        // The first pass decodes only the image dimensions, without allocating pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        // Bytes that are not a decodable image leave the dimensions non-positive, so null is
        // returned.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

        var sample = 1
        // Doubles the sample size until both scaled dimensions fit, using integer division. For
        // 2000x1500 into 720x480, 2000 > 720 gives 2, 1000 > 720 gives 4, then 500 ≤ 720 and 375 ≤
        // 480, so the image decodes at about 500x375.
        while (bounds.outWidth / sample > maxWidth || bounds.outHeight / sample > maxHeight) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }

    /**
     * Blank or malformed JSON yields null. An unusable config also yields null, so callers only
     * ever get a usable config or null.
     */
    fun loadCachedConfig(): DesktopWidgetConfigResponse? =
        prefs.getDesktopWidgetConfigJson()?.takeIf { it.isNotBlank() }?.let {
            runCatching { gson.fromJson(it, DesktopWidgetConfigResponse::class.java) }.getOrNull()
                ?.takeIf { config -> config.isUsable() }
        }
}
