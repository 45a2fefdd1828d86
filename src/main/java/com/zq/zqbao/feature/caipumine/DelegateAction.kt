/*
 * A single Function0 dispatches on kind, casts target to the type that kind expects, and then
 * either acts on it or builds a value from it. The actions cover a menu item click, splash and
 * vitality view-model state, accelerometer step counting, a Coil disk cache, a shader, and
 * kotlinx.serialization descriptors. The caller must pair each kind with a target of the matching
 * type, or the cast throws ClassCastException. Any kind above 16 falls through to the
 * DownloadProgress branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zq.zqbao.feature.caipumine

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.lifecycle.viewModelScope

import com.zq.zqbao.feature.fuli.RedBagRainViewModel
import com.zq.zqbao.feature.fuli.FlipCardOpenResult
import com.zq.zqbao.feature.fuli.SwitchLambda
import com.zq.zqbao.feature.question.RewardOverlayActivity
import com.zq.zqbao.feature.splash.AdLoadState
import com.zq.zqbao.feature.splash.SplashAdViewModel
import com.zq.zqbao.feature.splash.SplashDoneState
import com.zq.zqbao.feature.vitality.VitalityViewModel
import com.zq.zqbao.feature.walker.AccelerometerStepDetector

import java.io.File
import java.util.ArrayList

import kotlin.reflect.KType

import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import androidx.compose.ui.geometry.Size
import kotlinx.serialization.internal.ObjectSerializer

import okhttp3.OkHttpClient

import okio.Path.Companion.toOkioPath

import coil3.disk.DiskCache
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function0
import app.update.DownloadProgress

// Runs one of several small actions, selected by kind, against the captured target.
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class DelegateAction(
    val target: Any,
    val kind: Int,
) : Function0<Any?> {
    /**
     * Branches that exist only for their effect return Unit, and the others return the computed
     * value.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> { (target as MineSupportListItem).onClick.invoke(); Unit }
        1 -> (target as SnapshotStateList<*>).size
        2 -> {
            (target as Function2<String, String, Unit>).invoke(
                "抽奖规则",
                "https://notice.example/app/cjgz.html"
            )
            Unit
        }

        3 -> { (target as RedBagRainViewModel).onCancelRound(); Unit }

        // Each call wraps the result's eventId in a new Compose state holder, so no two callers
        // share one.
        4 -> mutableStateOf<Long?>((target as FlipCardOpenResult).eventId)

        5 -> { (target as RewardOverlayActivity).finish(); Unit }

        6 -> {
            val vm = target as SplashAdViewModel
            vm.loadStatus = AdLoadState.Skipped
            // The guard means completeProgress runs and the done state is set only once, however
            // often the skip fires.
            if (vm.uiState.value !is SplashDoneState) {
                vm.completeProgress()
                vm.uiState.value = SplashDoneState
            }
            Unit
        }

        7 -> {
            val vm = target as VitalityViewModel
            vm.eventTracker.showToast(6003, null)
            // The toast shows every time, but a next-page load starts only when no load is running
            // and more records remain, so rapid calls don't stack requests.
            if (!vm.mutableLoading.value && vm.mutableHasMore.value) {
                vm.viewModelScope.launch { com.zq.zqbao.feature.vitality.loadVitalityRecords(vm, reset = false) }
            }
            Unit
        }

        8 -> {
            target as AccelerometerStepDetector
            // The previous sample time moves into lastSeenTime before now is stamped, so the check
            // below measures the gap between consecutive calls.
            target.lastSeenTime = target.lastSampleTime
            target.lastSampleTime = System.currentTimeMillis()
            // A gap over three seconds restarts the run at 1 and reports nothing.
            if (target.lastSampleTime - target.lastSeenTime > 3_000L) {
                target.stepCount = 1
            } else {
                when {
                    // Counts 2 through 9 only accumulate. On the tenth quick call the 10 held-back
                    // steps are added and reported together, and each later call adds one. For
                    // example, with lastTimestamp at 50, ten quick calls report 60 and an eleventh
                    // reports 61.
                    target.stepCount < 9 -> target.stepCount++
                    target.stepCount == 9 -> {
                        target.stepCount++
                        target.lastTimestamp += target.stepCount
                        target.onStep(target.lastTimestamp)
                    }
                    else -> {
                        target.lastTimestamp++
                        target.onStep(target.lastTimestamp)
                    }
                }
            }
            Unit
        }

        9 -> target
        10 -> target as OkHttpClient
        // Percentage sizing is zeroed so that only the fixed byte cap limits the cache.
        11 -> DiskCache.Builder().apply {
            directory((target as File).toOkioPath())
            maxSizePercent(0.0)
            // 100 MiB
            maxSizeBytes(104857600L)
        }.build()

        // Returns null when the span has no usable size, since a shader can't be created without
        // one.
        12 -> (target as ShaderBrushSpan).let { if (it.size == Size.Unspecified || it.size.isEmpty()) null else it.shaderBrush.createShader(it.size) }
        13 -> {
            val serializer = target as PolymorphicSerializer<*>
            // Builds an open polymorphic descriptor with no type parameters, takes its elements
            // from SwitchLambda with 7, and binds it to the serializer's base class.
            buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN,
                *emptyArray<SerialDescriptor>(),
                builder = { SwitchLambda(serializer, 7)(this) }
            ).withContext(serializer.baseClass)
        }
        // Assumes the list is non-empty and holds a KType first; the classifier it returns may be
        // null.
        14 -> ((target as ArrayList<*>)[0] as KType).classifier
        15 -> (target as SerialDescriptorImpl).hashCode()
        // Builds an object descriptor whose elements come from SwitchLambda with 9.
        16 -> buildSerialDescriptor(
            "kotlin.Unit",
            StructureKind.OBJECT,
            *emptyArray<SerialDescriptor>(),
            builder = { SwitchLambda(target as ObjectSerializer<*>, 9)(this) }
        )
        else -> (target as DownloadProgress).progress / 100f
    }
}
