/*
 * Implements sixteen listener, factory and function interfaces in one class, so one object type
 * can be passed wherever AndroidX, media3, Guava, Kotlin delegation or OkHttp expects a callback.
 * Each override casts the captured target to the type that override needs and forwards its own
 * arguments unchanged, mostly to a method on another class. All overrides share the one target
 * field, so an instance works only for the interface whose cast matches the object it was built
 * with; any other override throws ClassCastException. Only invoke and accept read kind.
 */
package app.bridge

import subtitle.CueSampleOutput
import util.FloatMath

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.view.View

import androidx.activity.compose.ActivityResultRegistryKt
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.splashscreen.SplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.health.platform.client.impl.ServiceBackedHealthDataClient
import androidx.health.platform.client.impl.ipc.Client
import androidx.health.platform.client.impl.ipc.RemoteFutureOperation
import androidx.health.platform.client.service.IHealthDataService
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.media3.extractor.ts.SeiReader
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.WorkDatabase

import com.google.common.base.Function
import com.google.common.util.concurrent.SettableFuture
import com.fendano.ysmfxs.MainActivity

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import okhttp3.Call
import okhttp3.EventListener

/**
 * Single adapter for many callback interfaces; [target] is the captured object and
 * [kind] selects the behaviour where one interface method serves several callers.
 */
internal class CallbackAdapter(
    private val target: Any,
    private val kind: Int
) : AccessibilityManagerCompat.TouchExplorationStateChangeListener,
        SplashScreen.KeepOnScreenCondition,
        ActivityResultCallback<Any?>,
        Interpolator,
        InputConnectionCompat.OnCommitContentListener,
        RemoteFutureOperation<IHealthDataService?, Any?>,
        Function<Any?, Any?>,
        ReadOnlyProperty<Any?, Any?>,
        ListenerSet.Event<Any?>,
        DefaultTrackSelector.TrackInfo.Factory<Nothing>,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory,
        BinarySearchSeeker.SeekTimestampConverter,
        Consumer<Any?>,
        ReorderingSeiMessageQueue.SeiConsumer,
        SupportSQLiteOpenHelper.Factory,
        EventListener.Factory
{

    // Property delegate: each read passes target, the thisRef (which must be a Context) and the
    // property to SavedStateHandleSaverKt.b and returns its result.
    override fun getValue(obj: Any?, property: KProperty<*>): Any? {
        return SavedStateHandleSaverKt.b(target, obj as Context, property)
    }

    // The splash screen stays up while isReady holds false and is released on the first check
    // after MainActivity sets it true; target must be that activity.
    override fun shouldKeepOnScreen(): Boolean {
        val mainActivity = this.target as MainActivity
        return !mainActivity.isReady.value
    }

    // The activity result is passed, together with target (which must be a Compose State), to
    // ActivityResultRegistryKt.a.
    override fun onActivityResult(obj: Any?) {
        ActivityResultRegistryKt.a(target as State<*>, obj)
    }

    // ListenerSet event: kind 8 treats target as a MediaSource and every other kind treats it as a
    // PreloadException; in both cases obj is the listener being notified.
    override fun invoke(obj: Any?) {
        when (this.kind) {
            8 -> BasePreloadManager.a(target as MediaSource, obj as BasePreloadManager.Listener)
            else -> BasePreloadManager.e(target as PreloadException, obj as BasePreloadManager.Listener)
        }
    }

    // Acts only when the state holds a text view and FloatMath.isEditable returns false for it. In
    // that case targetView becomes IMPORTANT_FOR_ACCESSIBILITY_NO (2) while touch exploration is
    // on and IMPORTANT_FOR_ACCESSIBILITY_YES (1) when it is off; a null view leaves targetView
    // untouched.
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val state = target as TeenModeState2
        val autoCompleteTextView = state.autoCompleteTextView
        if (autoCompleteTextView != null && !FloatMath.isEditable(autoCompleteTextView)) {
            ViewCompat.setImportantForAccessibility(state.targetView, if (enabled) 2 else 1)
        }
    }

    // The input is cast to Int, so a null or non-Int input throws before Client.c runs.
    override fun apply(obj: Any?): Any? {
        return Client.c(target as Client, obj as Int)
    }

    // The result is cast to List<Nothing> to fit the Factory<Nothing> type parameter; the cast is
    // unchecked, so element types are not verified here.
    @Suppress("UNCHECKED_CAST")
    override fun create(rendererIndex: Int, trackGroup: TrackGroup, support: IntArray): List<Nothing> {
        return DefaultTrackSelector.a(target as DefaultTrackSelector.Parameters, rendererIndex, trackGroup, support) as List<Nothing>
    }

    // Every configuration passed in is turned into an open helper by WorkDatabase.Companion.a,
    // using target as the Context.
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return WorkDatabase.Companion.a(target as Context, configuration)
    }

    // Returns the boolean from InputConnectionCompat.a as the commit result; target must be a
    // View.
    override fun onCommitContent(
        inputContentInfoCompat: InputContentInfoCompat,
        i: Int,
        bundle: Bundle?
    ): Boolean {
        return InputConnectionCompat.a(target as View, inputContentInfoCompat, i, bundle)
    }

    // The service may arrive as null and is passed on as is, along with the same future;
    // RemoteException is declared so it can propagate to the caller.
    @Throws(RemoteException::class)
    override fun execute(iHealthDataService: IHealthDataService?, future: SettableFuture<Any?>) {
        ServiceBackedHealthDataClient.g(this.target as ServiceBackedHealthDataClient, iHealthDataService, future)
    }

    // Every OkHttp call gets the same EventListener instance, so that one listener sees the events
    // of all calls made through the client.
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    // Each adaptive definition is built through RandomTrackSelection.Factory.a, with target as the
    // factory.
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    // The input f is passed, together with target (which must be a String), to Transition.d, and
    // its result is returned unchanged.
    override fun getInterpolation(f: Float): Float {
        return Transition.d(target as String, f)
    }

    // kind 13 hands each CuesWithTiming to SubtitleExtractor.a with target as the extractor; any
    // other kind sends it straight to the CueSampleOutput's outputCues.
    override fun accept(obj: Any?) {
        when (this.kind) {
            13 -> SubtitleExtractor.a(target as SubtitleExtractor, obj as CuesWithTiming)
            else -> (target as CueSampleOutput).outputCues(obj as CuesWithTiming)
        }
    }

    // The seeker searches by FLAC sample number rather than by time, so j microseconds are
    // converted with the stream's sample rate; for example, 500000 µs at 48000 Hz gives sample
    // 24000.
    override fun timeUsToTargetTime(j: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(j)
    }

    // Each SEI presentation time j and its payload buffer go to SeiReader.a, with target as the
    // reader.
    override fun consume(j: Long, parsableByteArray: ParsableByteArray) {
        SeiReader.a(target as SeiReader, j, parsableByteArray)
    }
}
