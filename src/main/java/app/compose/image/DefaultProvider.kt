/*
 * Returns a default or initial value chosen by the integer id fixed at construction. Ids 0 through
 * 28 each map to one value, and any other id falls through to a branch that returns Unit. Some ids
 * hand back a value read from elsewhere. Others build a new object on every invocation: the disk
 * cache, the spacing set, the OkHttp fetcher factory, the two service lists and the two state
 * holders.
 */
package app.compose.image

import androidx.activity.ImmLeaksCleaner
import androidx.activity.result.ActivityResultRegistry
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.tooling.CompositionErrorContextKt
import androidx.compose.runtime.tooling.InspectionTablesKt
import androidx.compose.ui.text.SpanStyleKt
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.compose.LocalLifecycleOwnerKt
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.room.TriggerBasedInvalidationTracker
import androidx.savedstate.internal.SavedStateRegistryImpl
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import app.cache.DiskCacheBuilder
import app.compose.defaults.DefaultLocalValue
import app.network.OkHttpFetcherFactory
import app.network.OkHttpFetcherService
import app.service.ServiceEntry
import app.theme.AppSpacing
import app.theme.AppStyleConfig
import app.theme.AppThemeConfig
import com.bumptech.glide.ListWrapper
import com.zalratec.app.feature.main.MainItems
import java.util.ServiceConfigurationError
import okhttp3.OkHttpClient
import okio.FileSystem
import java.util.Arrays

/**
 * The id is fixed at construction and alone selects the branch, so one instance always yields the
 * same kind of value. Implementing () -> Any? lets the instance be passed to code that takes a
 * no-argument factory.
 */
class DefaultProvider(
    @JvmField val id: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                // Read first so the holder of the composition local is initialized
                val compositionLocal: ProvidableCompositionLocal<*> = ImageLocals.local
                // The composition local read above is unused and only forces its holder to load;
                // the value returned is the image default.
                DefaultImageValue.instance
            }
            1 -> ImageConstants.defaultEntry
            2 -> {
                // Each call makes a new builder and cache pointing at the "coil3_disk_cache"
                // subdirectory of the system temporary directory.
                val builder = DiskCacheBuilder()
                builder.directory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache")
                builder.build()
            }
            // Sixteen dp values are passed by position, so their order must match the order of
            // AppSpacing's constructor parameters.
            3 -> AppSpacing(
                2.dp, 4.dp, 8.dp, 12.dp, 16.dp, 24.dp, 32.dp, 16.dp,
                12.dp, 16.dp, 12.dp, 16.dp, 12.dp, 8.dp, 24.dp, 24.dp
            )
            4 -> AppThemeConfig.defaults
            5 -> AppStyleConfig.defaults
            6 -> DefaultLocalValue.instance
            7 -> {
                // A new OkHttpClient is created on each invocation, so two calls give factories
                // with separate clients that do not share connection pools.
                val client = OkHttpClient()
                OkHttpFetcherFactory(client)
            }
            8 -> {
                // Any Throwable raised while building the iterator is rethrown as
                // ServiceConfigurationError, with the original kept as the cause. The result is a
                // one-element list holding a new OkHttpFetcherService.
                val iterator = try {
                    Arrays.asList(OkHttpFetcherService()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                ListWrapper.wrap(iterator.asSequence().toList())
            }
            9 -> {
                val iterator = try {
                    // The spread array is empty, so this always yields an empty wrapped list, and
                    // the catch only matters if list creation itself throws.
                    Arrays.asList(*emptyArray<ServiceEntry>()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                ListWrapper.wrap(iterator.asSequence().toList())
            }
            10 -> Unit
            11 -> ImmLeaksCleaner.initialValue()
            12 -> ActivityResultRegistry.initialValue()
            13 -> CompositionErrorContextKt.defaultValue()
            14 -> InspectionTablesKt.defaultValue()
            15 -> SpanStyleKt.defaultValue()
            16 -> ViewModelLazy.initialValue()
            17 -> LocalLifecycleOwnerKt.defaultValue()
            18 -> LocalViewModelStoreOwner.defaultValue()
            19 -> TriggerBasedInvalidationTracker.provideDefault()
            20 -> TriggerBasedInvalidationTracker.provideInitial()
            21 -> TriggerBasedInvalidationTracker.provideValue()
            22 -> TriggerBasedInvalidationTracker.provideFallback()
            23 -> TriggerBasedInvalidationTracker.provideState()
            24 -> SavedStateRegistryImpl.provideValue()
            25 -> FrameworkSQLiteDatabase.provideValue()
            26 -> FrameworkSQLiteDatabase.provideDefault()
            // Each call returns a new, independent state holder starting at "Withdraw"; callers
            // that need a shared state must keep the first instance.
            27 -> mutableStateOf("Withdraw")
            // The same applies here: a new state holder starting at 0 on every call.
            28 -> mutableStateOf(0)
            else -> {
                // Read first so the holder of the list is initialized
                val items: List<*> = MainItems.items
                // The list is read only for its side effect; this branch returns Unit for every id
                // outside 0 through 28.
                Unit
            }
        }
    }
}
