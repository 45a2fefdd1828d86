/*
 * Groups static helpers used across the app: a Compose host that shows the global reward popup and
 * consumes a pending unlock, a loader that sends ad adapter loading through a plugin function or
 * the caller's origin loader, close and argument-check utilities, list finishing, Google sign-in
 * account assembly, and reflective Glide module creation. Apart from loadGdtAdapter overwriting
 * RuntimeState.adCanLog on each call, the helpers do not depend on one another. Instances carry a
 * variant that switches hashCode and toString to a class-name form.
 */
package app.net

import android.accounts.Account
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import android.util.SparseArray

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable

import com.bumptech.glide.module.GlideModule
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.zalratec.app.feature.main.MainViewModel
import com.zq.zqbao.feature.fuli.FuliRewardPopupHost
import com.zq.zqbao.feature.fuli.FuliViewModel
import com.zq.zqbao.feature.fuli.RewardQueueManager
import com.zq.zqbao.feature.walker.StepAcquirePrefs
import com.zq.zqbao.feature.walker.WalkerStepTrackingRestartReceiver
import app.adapter.OriginLoaderCallback
import app.collections.GrowableList
import app.common.Checks
import app.enums.EnumEntryList
import app.shared.RuntimeState
import app.signin.SignInStore
import app.streams.SignInOptionsExtension

import java.io.Closeable
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.function.Function

/**
 * variant is fixed at construction; only the value 12 changes the identity methods below.
 */
public abstract class AppHelpers(@JvmField val variant: Int) {

    companion object {
        @JvmStatic
        @Composable
        fun GlobalFuliPopupHost(
            tabIndex: Int,
            isActive: Boolean,
            isVisible: Boolean,
            mainViewModel: MainViewModel,
            fuliViewModel: FuliViewModel,
            rewardQueueManager: RewardQueueManager,
        ) {
            // Collected as state so that a dialog opening or closing recomposes this host and
            // restarts the popup effect below.
            val dialogVisibleState = mainViewModel.dialogVisible.collectAsState()
            // rememberUpdatedState lets the effects read the latest tab and active flag without
            // being restarted when only those change.
            val currentTab = rememberUpdatedState(tabIndex)
            val currentActive = rememberUpdatedState(isActive)
            // Seeded once from the view model and kept across recreation by rememberSaveable, so
            // an unlock that was already consumed is not consumed again after a configuration
            // change.
            val unlockState = rememberSaveable { mutableStateOf(mainViewModel.hasPendingGlobalUnlock()) }
            // Recomputed only when isActive or tabIndex change; an inactive host gets null, which
            // blocks the popup effect.
            val popupId = remember(isActive, tabIndex) {
                if (isActive) mainViewModel.popupIdFor(tabIndex) else null
            }

            // Read here in composition so the value can key the effect; the effect itself rechecks
            // the live state in case it changed before the coroutine started.
            val dialogVisible = dialogVisibleState.value
            LaunchedEffect(popupId, dialogVisible, isVisible) {
                // All four conditions must hold: with a popupId present and the host visible but a
                // dialog open, no popup is shown until the dialog closes and the effect reruns.
                if (popupId != null && isVisible && currentActive.value && !dialogVisibleState.value) {
                    fuliViewModel.showGlobalPopup(popupId, currentTab.value)
                }
            }

            val unlockPending = unlockState.value
            // Keyed on tabIndex as well, so a tab switch reruns it, but it acts only while the
            // flag is still true; clearing the flag after consuming stops a repeat.
            LaunchedEffect(unlockPending, tabIndex) {
                if (unlockState.value) {
                    mainViewModel.consumeGlobalUnlock(rewardQueueManager)
                    unlockState.value = false
                }
            }

            // The popup host is told it is visible only when the screen is visible and no dialog
            // is showing.
            FuliRewardPopupHost(
                rewardQueueManager,
                fuliViewModel,
                currentActive.value,
                isVisible && !dialogVisibleState.value,
            )
        }

        /**
         * The plugin path is taken only when the extras' load_type asks for it and both a plugin
         * function and a context exist; in every other case, including a null valueSet, the
         * caller's origin loader is used.
         */
        @JvmStatic
        fun loadGdtAdapter(
            context: Context?,
            valueSet: MediationAdSlotValueSet?,
            pluginLoader: Function<in SparseArray<Any?>, *>?,
            baseFunction: AdnAdapterBaseFunction?,
            loaderCallback: OriginLoaderCallback,
        ) {
            // A missing valueSet or extras map gives an empty load type, which never matches the
            // plugin value.
            val loadType = if (valueSet != null && valueSet.extraObject != null) {
                valueSet.extraObject["load_type"] as String?
            } else {
                ""
            }
            val usePlugin = TextUtils.equals(loadType, "load_plugin_gdt_adapter_v2") && pluginLoader != null
            var canLog: Any? = false
            if (valueSet != null && valueSet.extraObject != null) {
                canLog = valueSet.extraObject["load_can_log"]
            }
            // Overwritten on each call; only an extras value that is the Boolean true enables
            // logging, so a missing key or the string "true" gives false.
            RuntimeState.adCanLog = canLog is Boolean && canLog
            var loaded = false
            if (usePlugin) {
                if (context != null && pluginLoader != null) {
                    // Inputs reach the plugin as integer-keyed entries: the base function, the
                    // "gdt" name, the context and two fixed entries.
                    val params = SparseArray<Any?>()
                    params.put(-99999987, 20000)
                    params.put(-99999985, null)
                    // A bridge wrapper is unwrapped so the plugin gets its inner bridge; any other
                    // base function, or null, is passed as is.
                    params.put(
                        10010,
                        if (baseFunction is AdnAdapterBridgeWrapper) baseFunction.bridge else baseFunction,
                    )
                    params.put(10011, "gdt")
                    params.put(10000, context)
                    pluginLoader.apply(params)
                    loaded = true
                }
            }
            // Reaching here with usePlugin true but nothing loaded means the context was null, so
            // loading falls back to the origin loader.
            if (usePlugin && loaded) {
                return
            }
            loaderCallback.useOriginLoader()
        }

        /**
         * Only IOException is swallowed; a RuntimeException from close still propagates. Null is a
         * no-op.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    // Ignored.
                }
            }
        }

        /**
         * Sets readOnly after ensureMutable; an empty list is replaced by the shared EMPTY
         * instance, so callers must use the returned list rather than the argument.
         */
        @JvmStatic
        fun finishList(list: GrowableList): GrowableList {
            list.ensureMutable()
            list.readOnly = true
            if (list.length > 0) {
                return list
            }
            return GrowableList.EMPTY
        }

        /**
         * Zero is accepted; for example value -3 with name "count" throws "count (-3) must be >=
         * 0".
         */
        @JvmStatic
        fun checkNonNegative(value: Long, name: String) {
            if (value < 0L) {
                throw IllegalArgumentException("$name ($value) must be >= 0")
            }
        }

        /**
         * With a pending cause, a close failure is attached to it as suppressed so the original
         * error is not lost; with no cause, a close failure propagates to the caller.
         */
        @JvmStatic
        fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause != null) {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                    return
                }
                closeable.close()
            }
        }

        @JvmStatic
        fun newList(): GrowableList {
            return GrowableList(10)
        }

        @JvmStatic
        fun enumEntriesOf(entries: Array<Enum<*>>): EnumEntryList {
            return EnumEntryList(entries)
        }

        /**
         * Returns the stored account, or a new account named "<<default account>>" of type
         * com.google with an empty scope list when none is saved, and then adds every scope of the
         * extension to its m_3 collection.
         */
        @JvmStatic
        fun getAccountForExtension(context: Context?, extension: SignInOptionsExtension?): GoogleSignInAccount {
            Checks.checkNotNull(context, "please provide a valid Context object")
            Checks.checkNotNull(extension, "please provide valid GoogleSignInOptionsExtension")
            val store = SignInStore.getInstance(context)
            // Read while holding the store's monitor, so it waits for any other block synchronized
            // on the same store.
            var account = synchronized(store) {
                store.savedAccount as GoogleSignInAccount?
            }
            if (account == null) {
                val defaultAccount = Account("<<default account>>", "com.google")
                val scopeSet = HashSet<Scope>()
                val name = defaultAccount.name
                Checks.checkNotEmpty(name)
                account = GoogleSignInAccount(3, null, null, name, null, null, null, 0L, name, ArrayList(scopeSet), null, null)
            }
            // The extension's scopes are copied into an array and appended, so m_3 changes in
            // place on the account that is returned.
            val requested = ArrayList<Scope>(extension!!.scopes)
            val scopes = requested.toTypedArray()
            Collections.addAll(account.m_3, *scopes)
            return account
        }

        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            return Collections.singletonList(element)
        }

        /**
         * Loads a class by name and creates it through its no-argument constructor; a missing
         * class becomes IllegalArgumentException, and every reflective construction failure
         * becomes RuntimeException via throwInstantiationError.
         */
        @JvmStatic
        fun parseGlideModule(className: String): GlideModule {
            val moduleClass: Class<*>
            try {
                moduleClass = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            // Each catch branch calls a Nothing-returning function, so the try expression takes
            // its value only from a successful newInstance.
            val module: Any = try {
                moduleClass.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwInstantiationError(moduleClass, e)
            } catch (e: IllegalAccessException) {
                throwInstantiationError(moduleClass, e)
            } catch (e: NoSuchMethodException) {
                throwInstantiationError(moduleClass, e)
            } catch (e: InvocationTargetException) {
                throwInstantiationError(moduleClass, e)
            }
            // An instantiated class that is not a GlideModule is rejected here.
            if (module !is GlideModule) {
                throw RuntimeException("Expected instanceof GlideModule, but found: $module")
            }
            return module
        }

        @JvmStatic
        fun throwInstantiationError(moduleClass: Class<*>, e: ReflectiveOperationException): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $moduleClass", e)
        }
    }

    /**
     * For variant 12 the hash is taken from toString, so two instances of the same class hash
     * alike, matching their shared string; other variants keep identity hashing.
     */
    public override fun hashCode(): Int {
        if (this.variant != 12) {
            return super.hashCode()
        }

        return this.toString().hashCode()
    }

    public override fun toString(): String {
        if (this.variant != 12) {
            return super.toString()
        }

        // Variant 12 instances print only their class's simple name, so a subclass Foo prints
        // "Foo".
        return this::class.simpleName!!
    }
}
