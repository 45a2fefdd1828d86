/*
 * Gathers unrelated static helpers that share no state: starting a cloud push service by intent,
 * small string, URI, equality and path checks, Okio file creation and recursive deletion, reading
 * streams and sources into text or buffers, choosing a push region, looking up a resolver for a
 * type, preparing image transformations, and opening a launcher widget page. Each method is
 * @JvmStatic, so Java callers reach it as a plain static call. The only internal links are two.
 * openVivoOriginPage relies on getVivoOsVersion both to detect the device and to read a numeric OS
 * version. deleteRecursively calls itself for each subdirectory before deleting it.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import app.net.SourceHolder
import app.settings.AppPreferences
import app.state.EarningsUiState
import coinsEarnedFlow.ImageListener
import coinsEarnedFlow.rewardStateFlow
import com.google.gson.Gson
import com.meizu.cloud.pushinternal.DebugLogger
import com.meizu.cloud.pushsdk.util.MzSystemUtils
import com.zq.zqbao.data.remote.model.DesktopWidgetConfigResponse
import com.zq.zqbao.feature.fuli.CaipuVivoAtomicWidgetProvider
import com.zq.zqbao.feature.fuli.CaipuVivoDramaAtomicWidgetProvider
import com.zq.zqbao.feature.fuli.CaipuVivoRedPacketAtomicWidgetProvider
import com.zq.zqbao.feature.fuli.CaipuVivoSignAtomicWidgetProvider
import element.ListItemHolder
import eligibility.EligibilityCheck
import eligibility.FeedbackOptionHolder
import errors.ErrorFactory
import app.error.ItemResolver
import app.error.Resolver
import handler.ResolverRegistry
import imaging.BitmapConfigs
import kotlinx.coroutines.runBlocking
import libraryState.TransformResult
import mapping.ResultMapper
import numbers.FloatMath
import okio.Buffer
import okio.FileSystem
import okio.Path
import prefetchJob.ImageRequest
import prefetchJob.Options
import prefetchJob.RequestExtras
import region.PushRegion
import reportJob.Precision
import app.theme2.AppThemeProvider
import app.di.Helpers
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringWriter
import java.util.Locale
import java.util.concurrent.Future
import kotlin.coroutines.EmptyCoroutineContext

object AppUtils {

    @JvmStatic
    fun registerCloudPush(context: Context) {
        val cloudPkg = if (MzSystemUtils.isWatch()) "com.meizu.wearable.cloud" else "com.meizu.cloud"
        // When this app is itself the cloud package, nothing is started.
        if (context.packageName.equals(cloudPkg, ignoreCase = true)) {
            return
        }
        val cloudName = if (MzSystemUtils.isWatch()) "com.meizu.wearable.cloud" else "com.meizu.cloud"
        val version = MzSystemUtils.getAppVersionName(context, cloudName)
        DebugLogger.i("PullUpPush", "${context.packageName} start register cloudVersion_name $version")
        val starter = Intent()
        when {
            cloudName == MzSystemUtils.getMzPushServicePackageName(context) -> {
                DebugLogger.e("PullUpPush", "cloud pushService start")
                starter.action = "com.meizu.pushservice.action.START"
                starter.setClassName(cloudName, "com.meizu.cloud.pushsdk.pushservice.MzPushService")
            }
            // Checked before the "3" prefix branch, so a version passing compareVersion never
            // reaches it; an empty or null-like version falls through to the else branch.
            !TextUtils.isEmpty(version) && MzSystemUtils.compareVersion(version, "4.5.7") -> {
                DebugLogger.e("PullUpPush", "flyme 4.x start register cloud versionName $version")
                starter.setPackage(cloudName)
                starter.action = "com.meizu.flyme.push.intent.REGISTER"
            }
            !TextUtils.isEmpty(version) && version.startsWith("3") -> {
                DebugLogger.e("PullUpPush", "flyme 3.x start register cloud versionName $version")
                starter.action = "com.meizu.c2dm.intent.REGISTER"
                starter.setPackage(cloudName)
            }
            else -> {
                DebugLogger.e("PullUpPush", "${context.packageName} start register ")
                starter.setClassName(context.packageName, "com.meizu.cloud.pushsdk.pushservice.MzPushService")
                starter.action = "com.meizu.pushservice.action.START"
            }
        }
        try {
            // startService can throw on newer Android versions when background services may not be
            // started; the exception is only logged, never rethrown.
            context.startService(starter)
        } catch (e: Exception) {
            ErrorFactory.logError(e, StringBuilder("start service error "), "PullUpPush")
        }
    }

    @JvmStatic
    fun hasLetterOrNonAscii(value: String): Boolean {
        // True if any character is a letter or lies outside 7-bit ASCII: "12-3" gives false, while
        // "1a" and "é" give true; an empty string gives false.
        return value.any { it.code >= 128 || it.isLetter() }
    }

    @JvmStatic
    fun createFileIfAbsent(fileSystem: FileSystem, path: Path) {
        // Existing files are left untouched, so their content is kept; otherwise opening and
        // closing a sink leaves an empty file.
        if (!fileSystem.exists(path)) {
            val sink = fileSystem.sink(path)
            // Closes quietly: only runtime exceptions escape
            try {
                sink.close()
            } catch (e: RuntimeException) {
                throw e
            } catch (ignored: Exception) {
            }
        }
    }

    @JvmStatic
    fun getCompletedResult(future: Future<*>): Any? {
        // Precondition: the future must already be done, otherwise IllegalStateException naming
        // it; the value itself comes from FloatMath.futureValue.
        if (!future.isDone) {
            throw IllegalStateException(ResultMapper.format("Future was expected to be done: %s", future))
        }
        return FloatMath.futureValue(future)
    }

    @JvmStatic
    fun resolveRegion(countryCode: String?, regionUrl: String?): PushRegion {
        // Country code wins over the URL. Any non-null code maps to a region, and an unknown code
        // gives OTHER even if the URL would match. Only a null code lets the URL decide by
        // substring, e.g. a URL containing "connect-dre" gives DE. Both null gives OTHER.
        return countryCode?.let { code ->
            when (code) {
                "CN" -> PushRegion.CN
                "DE" -> PushRegion.DE
                "RU" -> PushRegion.RU
                "SG" -> PushRegion.SG
                else -> PushRegion.OTHER
            }
        } ?: regionUrl?.let { url ->
            when {
                url.contains("connect-drcn") -> PushRegion.CN
                url.contains("connect-dre") -> PushRegion.DE
                url.contains("connect-drru") -> PushRegion.RU
                url.contains("connect-dra") -> PushRegion.SG
                else -> PushRegion.OTHER
            }
        } ?: PushRegion.OTHER
    }

    @JvmStatic
    fun getVivoOsVersion(): String {
        // Runs getprop and returns its first output line trimmed. An empty output gives "". So
        // does any exception, after its message is passed to Helpers.requireConcat.
        return runCatching {
            val proc = Runtime.getRuntime().exec("getprop ro.vivo.os.version")
            val reader = BufferedReader(InputStreamReader(proc.inputStream))
            val version = reader.use { r ->
                r.readLine()
            }?.let { line -> line.trim() } ?: ""
            // Runs after use has closed the reader, so the process is released only once its
            // output was read.
            proc.destroy()
            version
        }.onFailure { error ->
            Helpers.requireConcat(
                "Read system property failed: key=ro.vivo.os.version, error=",
                error.message,
                "message"
            )
        }.getOrDefault("")
    }

    @JvmStatic
    fun isMediaContentUri(uri: Uri?): Boolean =
        uri?.let { it.scheme == "content" && "media" == it.authority } ?: false

    @JvmStatic
    fun equalsNullSafe(a: Any?, b: Any?): Boolean = a === b || (a != null && a == b)

    @JvmStatic
    fun normalizeRootPath(path: String): String {
        // Strips all leading slashes and adds exactly one: "//a/b" gives "/a/b", "a" gives "/a",
        // and both "" and "///" give "/". Trailing slashes are kept.
        val start = path.indexOfFirst { it != '/' }
        // A path made only of slashes keeps nothing after the leading "/"
        return "/" + if (start < 0) "" else path.substring(start)
    }

    @JvmStatic
    fun findClassSerializer(
        element: EarningsUiState,
        serializer: ListItemHolder,
        useClassSerializer: Boolean
    ): Resolver? {
        // Two passes. The first asks the registries, nullable or plain by isNullable, and returns
        // any hit as found. The second tries builtin, element and interface fallbacks, and only
        // its result is wrapped by ResultMapper.toNullable when nullable.
        val type = EligibilityCheck.typeClassOf(serializer)
        val feedback = serializer as FeedbackOptionHolder
        val nullable = feedback.isNullable()
        // No argument entry can be handled here: a null one fails with NPE, any other with a cast error
        val contextual = (feedback.typeArguments() as Iterable<*>).map { item ->
            if (item == null) throw NullPointerException()
            throw ClassCastException()
        }

        var serializerBase: Resolver? = when {
            contextual.isEmpty() -> {
                // With no type arguments, the registry is skipped for an interface type that the
                // element can already resolve, leaving the fallback chain to find it.
                if (!EligibilityCheck.isInterfaceType(type) || element.findResolver(type, emptyList()) == null) {
                    if (nullable) ResolverRegistry.nullableResolvers.find(type) else ResolverRegistry.resolvers.find(type)
                } else {
                    null
                }
            }
            else -> {
                // skipsCache bypasses the parameterized registries entirely, going straight to the
                // fallbacks.
                if (element.skipsCache) {
                    null
                } else {
                    (if (nullable) ResolverRegistry.nullableParameterizedResolvers.findParameterized(type, contextual)
                    else ResolverRegistry.parameterizedResolvers.findParameterized(type, contextual)).getOrNull()
                }
            }
        }

        if (serializerBase != null) {
            return serializerBase
        }

        val result = if (contextual.isEmpty()) {
            // Fallback order without arguments is builtin resolver, then the element's own, then a
            // new ItemResolver for interface types; a non-interface type with none of these yields
            // null.
            val eligibilityResolver = AppThemeProvider.builtinResolverOf(type)
                ?: element.findResolver(type, emptyList())
                ?: if (EligibilityCheck.isInterfaceType(type)) ItemResolver(type) else null
            eligibilityResolver
        } else {
            // If the arguments cannot be resolved, the method returns null before trying any
            // fallback.
            val filteredTypes = AppThemeProvider.resolveArguments(element, contextual, useClassSerializer) ?: return null
            // The lambda hands the first argument to the builtin lookup; this branch runs only
            // when contextual is non-empty, so index 0 exists.
            val contextArgsResolver = AppThemeProvider.parameterizedResolverOf(type, filteredTypes) { contextual[0] }
                ?: element.findResolver(type, filteredTypes)
                ?: if (EligibilityCheck.isInterfaceType(type)) ItemResolver(type) else null
            contextArgsResolver
        }

        serializerBase = result

        return if (nullable) {
            serializerBase?.let { ResultMapper.toNullable(it) }
        } else {
            serializerBase
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readStreamToString(inputStream: InputStream): String {
        // Decodes the whole stream as UTF-8 in chunks of up to 4096 chars until read returns -1;
        // an empty stream gives "". Neither stream nor reader is closed here, so closing stays
        // with the caller.
        val output = StringWriter()
        val reader = InputStreamReader(inputStream, "UTF-8")
        val buffer = CharArray(4096)
        while (true) {
            val read = reader.read(buffer)
            if (-1 == read) break
            output.write(buffer, 0, read)
        }
        return output.toString()
    }

    @JvmStatic
    fun deleteRecursively(fileSystem: FileSystem, dir: Path) {
        // Empties dir depth first but keeps dir itself; a missing dir returns quietly. A failing
        // child does not stop the loop: the first IOException is kept and rethrown after every
        // child was tried, and later ones are dropped.
        val files = try {
            fileSystem.list(dir)
        } catch (e: FileNotFoundException) {
            return
        }
        var err: IOException? = null
        for (child in files) {
            try {
                // Subdirectories are emptied first because deleting a non-empty directory fails.
                if (fileSystem.metadata(child).isDirectory) {
                    deleteRecursively(fileSystem, child)
                }
                fileSystem.delete(child)
            } catch (e: IOException) {
                if (err == null) {
                    err = e
                }
            }
        }
        val err2 = err
        if (err2 != null) {
            throw err2
        }
    }

    @JvmStatic
    suspend fun readAllToBuffer(resource: SourceHolder): Buffer {
        // Reads the holder's source to its end into a new in-memory buffer; use closes the holder
        // afterwards, also when reading throws.
        return resource.use { r ->
            Buffer().also { buffer ->
                r.source.readAll(buffer)
            }
        }
    }

    @JvmStatic
    suspend fun applyTransformations(
        transformResult: TransformResult,
        request: ImageRequest,
        options: Options,
        listener: ImageListener
    ): TransformResult {
        // Returns the input unchanged when the request lists no transformations, or when the image
        // is not a BitmapDrawable and convertToBitmapKey is false. Otherwise a bitmap is obtained
        // before the transformation loop.
        val transformations = rewardStateFlow.extraOf(request, RequestExtras.transformationsKey) as List<*>
        if (transformations.isEmpty()) return transformResult

        val fetch = rewardStateFlow.asDrawable(transformResult.image, request.context.resources)
        val isTransformedDrawable = fetch is BitmapDrawable
        val canConvert =
            isTransformedDrawable || (rewardStateFlow.extraOf(request, RequestExtras.convertToBitmapKey) as Boolean)
        if (!canConvert) return transformResult

        val bitmap = if (isTransformedDrawable) {
            val sourceBitmap = (fetch as BitmapDrawable).bitmap
            // A null config counts as ARGB_8888 for the support check.
            val config = sourceBitmap.config ?: Bitmap.Config.ARGB_8888
            // A bitmap whose config is in supportedConfigs is reused as is; any other is redrawn
            // with the config, size, scale and precision from options.
            if (config in BitmapConfigs.supportedConfigs) sourceBitmap else {
                val safeConfig = RequestExtras.bitmapConfig(options)
                val inexact = options.precision == Precision.INEXACT
                AppThemeProvider.toBitmap(fetch, safeConfig, options.size, options.scale, inexact)
            }
        } else {
            val safeConfig = RequestExtras.bitmapConfig(options)
            val inexact = options.precision == Precision.INEXACT
            AppThemeProvider.toBitmap(fetch, safeConfig, options.size, options.scale, inexact)
        }

        // No transformation type exists here: a null entry fails with NPE, any other with a cast error
        for (transformation in transformations) {
            if (transformation != null) throw ClassCastException()
            throw NullPointerException()
        }

        val finalTransformedDrawable = rewardStateFlow.asImage(
            BitmapDrawable(request.context.resources, bitmap)
        )

        return TransformResult(
            finalTransformedDrawable,
            transformResult.isSampled,
            transformResult.dataSource,
            transformResult.cacheKey
        )
    }

    @JvmStatic
    fun openVivoOriginPage(context: Context): Boolean {
        // Both fields are lowercased with Locale.ROOT so the substring checks do not depend on the
        // device language.
        val manufacturer = Build.MANUFACTURER.orEmpty().lowercase(Locale.ROOT)
        // Holds the brand, not the model.
        val model = Build.BRAND.orEmpty().lowercase(Locale.ROOT)
        // The device counts when manufacturer or brand contains "vivo" or "iqoo", or when the OS
        // version property is non-blank.
        val isVivo = manufacturer.contains("vivo") || model.contains("vivo") ||
            manufacturer.contains("iqoo") || model.contains("iqoo") || getVivoOsVersion().isNotBlank()
        if (!isVivo) return false

        val osVersionStr = getVivoOsVersion()
        // Parses the text before the first underscore, e.g. "14.0_x" gives 14.0 and "13" gives
        // 13.0. Unparsable or empty text gives 0, which fails the check below.
        val osVersion = osVersionStr.substringBefore("_", osVersionStr).toFloatOrNull() ?: 0.0f
        if (osVersion < 14.0f) return false

        val applicationContext = context.applicationContext
        // Reads the stored widget JSON synchronously through runBlocking, blocking the calling
        // thread. A blank value becomes null JSON, for which Gson returns null. Any failure,
        // including malformed JSON, leaves config null.
        val config = runCatching {
            val preferences = AppPreferences(applicationContext)
            val desktopWidgetConfigJson = runBlocking(EmptyCoroutineContext) {
                preferences.getDesktopWidgetConfigJson()
            }
            val json = if (desktopWidgetConfigJson.isNullOrBlank()) null else desktopWidgetConfigJson
            Gson().fromJson(json, DesktopWidgetConfigResponse::class.java)
        }.getOrNull()

        // Static field read on the provider class; the value is not used
        CaipuVivoAtomicWidgetProvider.DEFAULT_INDEX
        // A missing config or an unknown layout type falls back to the red packet provider.
        val widgetClass: Class<*> = when (config?.widgetLayoutType) {
            "sign_reward_2x2" -> CaipuVivoSignAtomicWidgetProvider::class.java
            "drama_recommend_4x2" -> CaipuVivoDramaAtomicWidgetProvider::class.java
            else -> CaipuVivoRedPacketAtomicWidgetProvider::class.java
        }
        // The URI names this app's package and the chosen provider class for the launcher to show.
        val uri = Uri.parse(
            "vivo://com.bbk.launcher2/origin?pkg=${context.packageName}&&classname=${widgetClass.name}&&comType=0&&locType=1"
        )
        val intent = Intent().apply {
            setPackage("com.bbk.launcher2")
            data = uri
            // NEW_TASK is needed because context need not be an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // Gives true once startActivity returns; any exception gives false after its message goes
        // to Helpers.requireConcat.
        return runCatching {
            context.startActivity(intent)
            true
        }.onFailure {
            Helpers.requireConcat(
                "Open vivo origin widget page failed: ",
                it.message,
                "message"
            )
        }.getOrDefault(false)
    }
}
