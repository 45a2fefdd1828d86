@file:Suppress("UNCHECKED_CAST")

package app.imageloader.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.app.feature.novel.Audience
import com.app.feature.novel.BookshelfTab
import com.app.feature.novel.NovelItem
import com.app.feature.novel.NovelRankingTypeItem
import com.app.feature.novel.NovelViewModel
import com.zq.zqbao.feature.caipu.CaipuViewModel
import com.zq.zqbao.feature.walker.StepReadingCallback
import com.zq.zqbao.feature.walker.TodayStepCounter
import com.zq.zqbao.feature.walker.WalkerStepSensor
import kotlin.jvm.internal.Ref

/** 按 [kind] 分派的回调，捕获 [first]、[second]、[third] 三个值。 */
class ComposeCallbackHandler(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : (Any?) -> Any? {

    /**
     * Each branch casts arg and the captured values to the types it expects for that kind, so a
     * handler built with a mismatched kind throws ClassCastException when invoked.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 5 are library lambdas (Coil's image-state transform, LiveData's switchMap,
            // the lifecycle effects, Room's auto-closing database) merged into this class; the
            // libraries run their own copies and no app code builds them.
            0, 1, 2, 3, 4, 5 -> throw UnsupportedOperationException("library lambda, kind $kind")
            // Kinds 6, 8 to 10, 15 to 17 and the last one were lambdas of screens rewritten since:
            // the members and types they call (the novel panel and book opening, the search
            // carousel, list item contents, feedback images, the account-detail list, the lifecycle
            // observer, the WeChat group image save) exist nowhere in the code, and no code builds
            // these kinds.
            6, 8, 9, 10, 15, 16, 17 -> throw UnsupportedOperationException("ComposeCallbackHandler kind $kind")
            7 -> {
                val tab = arg as NovelItem
                val map = mapOf("tab" to tab.tab)
                (first as NovelViewModel).trackEvent("切换底部导航", "小说Tab", extra = map)
                (third as MutableState<String>).value = tab.name
                (second as (Any?) -> Any?).invoke(tab)
                Unit
            }
            11 -> {
                val bookId = arg as String
                val selectedState = second as MutableState<Set<String>>
                val selected = selectedState.value
                // Toggles membership. For example, with {"a", "b"}, "a" gives {"b"} and "c" gives
                // {"a", "b", "c"}. A new set is assigned rather than mutated, so the state sees a
                // changed value.
                selectedState.value = if (selected.contains(bookId)) selected - bookId else selected + bookId
                val map = mapOf(
                    "tab" to (first as BookshelfTab).name,
                    "selected" to selectedState.value.contains(bookId)
                )
                (third as (Any?, Any?) -> Any?).invoke("切换书架选中状态", map)
                Unit
            }
            12 -> {
                val category = arg as NovelRankingTypeItem
                // This local shadows the handler's own kind property within this branch.
                val kind = category.kind
                (third as MutableState<String>).value = kind.name
                (first as (Any?, Any?) -> Any?).invoke(second as Audience, kind)
                Unit
            }
            13 -> {
                val offset = arg as Float
                (second as MutableState<Boolean>).value = true
                val progressState = third as MutableState<Float>
                // Clamps to 0..1, so 1.3 becomes 1.0 and -0.2 becomes 0.0. The callback receives
                // the clamped value, not the raw offset.
                progressState.value = offset.coerceIn(0.0f, 1.0f)
                (first as (Any?) -> Any?).invoke(progressState.value)
                Unit
            }
            14 -> {
                val text = arg as String
                (second as MutableState<String>).value = text
                (third as MutableState<Boolean>).value = true
                // The query text and its flag are set before the search starts.
                (first as CaipuViewModel).search(text)
                Unit
            }
            18 -> {
                val totalSteps = arg as Long
                val lastTotalSteps = first as Ref.LongRef
                // A total below the last one, as after a counter reset, yields 0 rather than a
                // negative delta. For example, last 120 and total 135 give 15, while last 120 and
                // total 10 give 0.
                var deltaSteps = totalSteps - lastTotalSteps.element
                if (deltaSteps < 0L) {
                    deltaSteps = 0L
                }
                // The baseline always moves to the new total, even when the delta was clamped, so
                // the next delta is measured from here.
                lastTotalSteps.element = totalSteps
                // Only positive deltas are accumulated and emitted.
                if (deltaSteps > 0L) {
                    val sensor = second as WalkerStepSensor
                    val stepReading = sensor.accumulateAccelerometerSteps(deltaSteps, WalkerStepSensor.todayDateString())
                    // Debug message; built but not logged.
                    val message = "Dylan realtime accelerometer steps=$totalSteps, delta=$deltaSteps, todaySteps=${stepReading.todaySteps}"
                    sensor.emitRealtimeReading(stepReading, third as StepReadingCallback)
                }
                Unit
            }
            19 -> {
                val totalSteps = arg as Long
                val lastTotalSteps = first as Ref.LongRef
                // Same delta rules as the sensor branch: no negative deltas, and the baseline
                // always updates.
                var deltaSteps = totalSteps - lastTotalSteps.element
                if (deltaSteps < 0L) {
                    deltaSteps = 0L
                }
                lastTotalSteps.element = totalSteps
                if (deltaSteps > 0L) {
                    val counter = second as TodayStepCounter
                    val stepReading = counter.buildAccelerometerReading(deltaSteps, TodayStepCounter.todayDate())
                    // Debug message; built but not logged.
                    val message = "TodayStep realtime accelerometer waveSteps=$totalSteps, delta=$deltaSteps, todaySteps=${stepReading.todaySteps}"
                    counter.emitRealtimeReading(stepReading, third as StepReadingCallback)
                }
                Unit
            }
            else -> throw UnsupportedOperationException("ComposeCallbackHandler kind $kind")
        }
    }
}
