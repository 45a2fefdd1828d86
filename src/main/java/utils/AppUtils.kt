/*
 * Holds unrelated helpers in one object: null checks, lazily cached device identifiers fetched by
 * reflection, a wifi check, version lookup, class boxing, single-element coroutine context
 * operations, and theme-driven easing interpolators. It also controls a step-tracking service.
 * startStepTracking saves a daily start record and then starts the service. scheduleRestart reads
 * the stored type and sets an alarm that fires a restart broadcast. stopStepTracking clears the
 * service's static flags and the stored preferences, then sends a stop intent. isStepTracking
 * reads the same static flags, and getAppVersionName depends on appContext having been assigned
 * first.
 */
package utils

import coil3.decode.ImageSource
import app.compat.text.ThemeAttributes
import kotlin.reflect.KClass
import errors.ErrorFactory
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import com.zq.zqbao.feature.walker.DailyStartStore
import com.zq.zqbao.feature.walker.WalkerStepTrackingService
import com.zq.zqbao.feature.walker.WalkerStepTrackingRestartReceiver
import android.app.AlarmManager
import android.app.PendingIntent
import android.os.SystemClock

import android.animation.TimeInterpolator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator

import androidx.core.graphics.PathParser
import androidx.core.view.animation.PathInterpolatorCompat

import okio.FileSystem
import okio.Path

import java.lang.reflect.Method

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import androidx.core.content.ContextCompat

object AppUtils {
    /**
     * Throws only for null and does nothing for any other value.
     */
    fun checkProvidesNotNull(value: Any?) {
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    /**
     * The message names the given class by its canonical name.
     */
    fun requireSet(value: Any?, name: Class<*>) {
        if (value == null) {
            throw IllegalStateException("${name.canonicalName} must be set")
        }
    }
    /**
     * Read only by getAppVersionName; while it is null that method returns an empty string.
     */
    var appContext: Context? = null
    /**
     * Gates logThreadName; when false that method does nothing.
     */
    var debugEnabled = false
    var cachedFlag: Boolean? = null
    /**
     * Cache for getDeviceId. A null or empty value means "not fetched yet", so an empty result
     * from a failed lookup is retried on the next call.
     */
    var deviceId: String? = null
    var fdId: String? = null

    /**
     * Returns the cached id when it is non-empty. Otherwise it calls a static getId(Context) on a
     * class loaded by name and caches the result. Any exception, including a missing class or a
     * non-String result, is logged and cached as an empty string.
     */
    fun getDeviceId(context: Context?): String {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId!!
        } else {
            try {
                val cls = Class.forName("com.meizu.cloud.utils.AppDeviceUtils")
                val method: Method =
                    cls.getDeclaredMethod("getId", Context::class.java)
                // The receiver is null because the target method is static.
                deviceId = method.invoke(null, context) as String?
            } catch (e: Exception) {
                ErrorFactory.logError(e, StringBuilder("getDeviceId error "), "DeviceUtils")
                deviceId = ""
            }
            // A null result is normalized to empty, so the non-null assertion below cannot fail.
            if (deviceId == null) {
                deviceId = ""
            }
            return deviceId!!
        }
    }

    /**
     * Follows the same lazy, reflective, empty-on-failure pattern as getDeviceId, but calls
     * getFdId and caches into fdId.
     */
    fun getFdId(context: Context?): String {
        if (!TextUtils.isEmpty(fdId)) {
            return fdId!!
        } else {
            try {
                val cls = Class.forName("com.meizu.cloud.utils.AppDeviceUtils")
                val method: Method =
                    cls.getDeclaredMethod("getFdId", Context::class.java)
                fdId = method.invoke(null, context) as String?
            } catch (e: Exception) {
                ErrorFactory.logError(e, StringBuilder("getFdId error "), "DeviceUtils")
                fdId = ""
            }
            if (fdId == null) {
                fdId = ""
            }
            return fdId!!
        }
    }

    /**
     * Returns true only when an active network exists, is connected, and is of the wifi type. A
     * missing service or any exception yields false.
     */
    fun isWifiConnected(context: Context): Boolean {
        try {
            val connectivityManager =
                context.getSystemService("connectivity") as ConnectivityManager?
            val networkInfo = connectivityManager?.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Passes straight through to ImageSource; the share key and the closeable are optional and
     * default to null.
     */
    fun createFileHandle(
        path: Path,
        fileSystem: FileSystem,
        shareKey: String? = null,
        sharedState: AutoCloseable? = null,
    ): ImageSource {
        return ImageSource(path, fileSystem, shareKey, sharedState)
    }

    fun logThreadName() {
        if (debugEnabled) {
            Thread.currentThread().name
        }
    }

    /**
     * Returns an empty string when appContext is unset or when any exception or throwable occurs
     * during the lookup. On success it returns the package's versionName, which may itself be
     * null.
     */
    fun getAppVersionName(componentName: String): String? {
        val context = appContext ?: return ""
        try {
            val info: PackageInfo =
                context.packageManager.getPackageInfo(componentName, 0)
            return info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.message
        } catch (e: Exception) {
            e.message
        } catch (th: Throwable) {
            return ""
        }
        return ""
    }

    /**
     * Maps a primitive Java class to its boxed counterpart and returns non-primitive classes
     * unchanged. For example, Int::class has the primitive int as its jClass and yields
     * java.lang.Integer. The "double" branch returns from the function directly, while the other
     * branches return through run; both give the same result.
     */
    fun getWrapperClass(javaClass: KClass<*>): Class<*> {
        // A KClass that does not implement ClassBasedDeclarationContainer makes this cast throw
        // ClassCastException.
        return (javaClass as ClassBasedDeclarationContainer).jClass.run {
            if (!isPrimitive) return@run this
            when (name) {
                "double" -> return Double::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "void" -> Void::class.java
                "boolean" -> Boolean::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "short" -> Short::class.javaObjectType
                else -> this
            }
        }
    }

    /**
     * Unlike getWrapperClass, this does no boxing, so Int::class yields the primitive int class.
     */
    fun getJavaClass(javaClass: KClass<*>): Class<*> =
        (javaClass as ClassBasedDeclarationContainer).jClass

    fun getKotlinClass(javaClass: Class<*>): KClass<*> {
        return Reflection.getOrCreateKotlinClass(javaClass)
    }

    fun plusContext(d2: CoroutineContext.Element, coroutineContext: CoroutineContext): CoroutineContext {
        // An empty context adds nothing, so d2 is returned alone; otherwise the two are combined.
        return if (coroutineContext === EmptyCoroutineContext) d2 else d2.plus(coroutineContext)
    }

    /**
     * A single element behaves as a context that contains only itself, so it is found only under
     * its own key.
     */
    fun getElement(d2: CoroutineContext.Element, coroutineContext: CoroutineContext.Key<*>): CoroutineContext.Element? {
        return if (d2.key == coroutineContext) d2 else null
    }

    /**
     * Folding one element applies the operation exactly once, starting from obj.
     */
    fun foldContext(d2: CoroutineContext.Element, obj: Any?, operation: (Any?, CoroutineContext.Element) -> Any?): Any? {
        return operation(obj, d2)
    }

    /**
     * Removing the element's own key leaves an empty context; any other key leaves the element
     * unchanged.
     */
    fun minusElement(d2: CoroutineContext.Element, coroutineContext: CoroutineContext.Key<*>): CoroutineContext {
        return if (d2.key == coroutineContext) EmptyCoroutineContext else d2
    }

    /**
     * Only a decimal integer value is accepted. An unresolved attribute, or any other value type
     * such as a hex integer, gives defaultValue.
     */
    fun resolveIntAttr(context: Context, attributeResId: Int, defaultValue: Int): Int {
        val tv = ThemeAttributes.resolveTypedValue(context, attributeResId)
        if (tv != null && tv.type == TypedValue.TYPE_INT_DEC) return tv.data
        return defaultValue
    }

    fun resolveInterpolator(
        context: Context,
        attrId: Int,
        defaultInterpolator: Interpolator,
    ): TimeInterpolator {
        val typedValue = TypedValue()
        // References are resolved, so an @interpolator reference arrives here as a string and
        // keeps its resourceId for the final load below.
        if (!context.theme.resolveAttribute(attrId, typedValue, true)) {
            return defaultInterpolator
        }
        if (typedValue.type != TypedValue.TYPE_STRING) {
            throw IllegalArgumentException(
                "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes."
            )
        }
        // The template turns the CharSequence into a String; a null value becomes "null", which
        // then matches neither function form.
        val value = "${typedValue.string}"
        if (isFunctionCall(value, "cubic-bezier") || isFunctionCall(value, "path")) {
            return if (isFunctionCall(value, "cubic-bezier")) {
                // Index 13 skips "cubic-bezier(" and the end index drops ")". For example,
                // "cubic-bezier(0.4,0,0.2,1)" gives "0.4,0,0.2,1" and four parts. Trailing empty
                // pieces are dropped, so a trailing comma still counts as four.
                val cps = value.substring(13, value.length - 1).split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                if (cps.size != 4)
                    throw IllegalArgumentException(
                        "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${cps.size}"
                    )
                PathInterpolatorCompat.create(
                    parseControlPoint(cps, 0), parseControlPoint(cps, 1),
                    parseControlPoint(cps, 2), parseControlPoint(cps, 3),
                )
            } else if (isFunctionCall(value, "path")) {
                // Index 5 skips "path(". The remainder must be SVG-style path data, such as "M0,0
                // L1,1".
                PathInterpolatorCompat.create(
                    PathParser.createPathFromPathData(value.substring(5, value.length - 1))
                )
            } else {
                throw IllegalArgumentException("Invalid motion easing type: $value")
            }
        }
        // A string in neither function form is treated as a reference to an interpolator resource.
        return AnimationUtils.loadInterpolator(context, typedValue.resourceId)
    }

    /**
     * A non-numeric entry throws NumberFormatException. The range 0 to 1 is inclusive, so 1.0
     * passes and 1.5 fails.
     */
    fun parseControlPoint(cps: Array<String>, index: Int): Float {
        val value = cps[index].toFloat()
        require(!(value < 0.0f || value > 1.0f)) {
            "Motion easing control point value must be between 0 and 1; instead got: $value"
        }
        return value
    }

    /**
     * Requires both the "name(" prefix and a closing parenthesis. For example, "path(M0,0 L1,1)"
     * matches "path", but "path(M0,0" does not.
     */
    fun isFunctionCall(easing: String, function: String): Boolean {
        return easing.startsWith("$function(") && easing.endsWith(")")
    }

    /**
     * Only these three types are recognized; for any other type, startStepTracking and
     * scheduleRestart do nothing.
     */
    fun isStepAcquireType(type: String): Boolean =
        type == "sensor" ||
            type == "today_step_counter" ||
            type == "dylan_step_count"

    fun startStepTracking(context: Context, stepAcquireType: String) {
        if (!isStepAcquireType(stepAcquireType)) return
        // The daily start is saved before the service is started.
        DailyStartStore.saveDailyStart(context, stepAcquireType, null, null)
        val intent = Intent(context, WalkerStepTrackingService::class.java)
        intent.action = "com.zq.zqbao.walker.action.START_STEP_TRACKING"
        intent.putExtra("step_acquire_type", stepAcquireType)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on, the service is started as a foreground service; earlier versions use
            // a plain start.
            ContextCompat.startForegroundService(context, intent)
        } else {
            context.startService(intent)
        }
        // These flags are set right after the start request, so isStepTracking reports true before
        // the service has actually run.
        WalkerStepTrackingService.isTracking = true
        WalkerStepTrackingService.activeStepType = stepAcquireType
    }

    fun scheduleRestart(delayMs: Long, remainingAttempts: Int, context: Context) {
        // Does nothing when no type is stored or the stored type is not recognized.
        val stepAcquireType = DailyStartStore.getStepAcquireType(context)
        if (stepAcquireType != null) {
            if (isStepAcquireType(stepAcquireType)) {
                val intent = Intent(context, WalkerStepTrackingRestartReceiver::class.java)
                intent.action = "com.zq.zqbao.walker.action.RESTART_STEP_TRACKING"
                intent.putExtra("remaining_attempts", remainingAttempts)
                val pendingIntent = PendingIntent.getBroadcast(context, 10088, intent, 201326592)
                val alarmManager = context.getSystemService(AlarmManager::class.java)
                // The trigger time is measured on the elapsed-since-boot clock. For example, a
                // delayMs of 5000 fires about five seconds after this call, including time spent
                // in deep sleep.
                val triggerAt = SystemClock.elapsedRealtime() + delayMs

                // The exact alarm is tried first, and an inexact one with the same trigger time
                // and intent is set only if that call throws. runCatching also captures a null
                // alarm manager.
                val exactResult = runCatching {
                    alarmManager!!.setExactAndAllowWhileIdle(2, triggerAt, pendingIntent)
                }
                val exactError = exactResult.exceptionOrNull()
                if (exactError != null) {
                    // Diagnostic text only; nothing is logged.
                    "schedule exact restart failed type=$stepAcquireType: ${exactError.message}"
                    val fallbackError = runCatching {
                        alarmManager!!.set(2, triggerAt, pendingIntent)
                    }.exceptionOrNull()
                    if (fallbackError != null) {
                        "schedule fallback restart failed type=$stepAcquireType: ${fallbackError.message}"
                    }
                }

                // The success text is built only when the exact alarm was set; a fallback success
                // produces no text.
                if (exactResult.isSuccess) {
                    "scheduled restart type=$stepAcquireType delayMs=$delayMs remainingAttempts=$remainingAttempts"
                }
            }
        }
    }

    /**
     * The static flags are cleared and the stored daily-start keys removed before the stop intent
     * is sent. The stop intent is sent with a plain startService, not as a foreground service.
     */
    fun stopStepTracking(context: Context) {
        val intent = Intent(context, WalkerStepTrackingService::class.java)
        intent.action = "com.zq.zqbao.walker.action.STOP_STEP_TRACKING"
        WalkerStepTrackingService.isTracking = false
        WalkerStepTrackingService.activeStepType = ""
        val localSharedPreferences = context.getSharedPreferences("walker_daily_start", Context.MODE_PRIVATE)
        // apply queues the write and does not wait for it to reach disk.
        localSharedPreferences.edit()
            .remove("start_date")
            .remove("step_acquire_type")
            .remove("start_baseline_ready")
            .remove("start_baseline_steps")
            .remove("relative_steps")
            .remove("start_source")
            .apply()
        context.startService(intent)
    }

    /**
     * Both conditions must hold. After stopStepTracking, activeStepType is empty, so no recognized
     * type matches.
     */
    fun isStepTracking(stepAcquireType: String): Boolean {
        return WalkerStepTrackingService.isTracking &&
            WalkerStepTrackingService.activeStepType == stepAcquireType
    }
}
