/*
 * Holds up to six captured values plus an id and runs one of three composable bodies when Compose
 * calls it with a scope, a composer and change flags. Id 0 runs inside a box with constraints: it
 * feeds the parent constraints into a throttle modifier and then calls the content lambda with a
 * SubcomposeImageScope. Id 1 renders a search history list, and any other id renders a search
 * result list. Both of those remember their callbacks in replace groups, so the group keys and the
 * order of composer.changed calls must stay the same from one composition to the next.
 */
package app.compose.image

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import app.core.StateLambda
import com.app.feature.novel.NovelScreens
import com.app.feature.novel.NovelSearchCallback

/**
 * What first through sixth hold depends on id, and each branch casts them to the types it expects;
 * passing the wrong types for an id throws ClassCastException at invocation.
 */
class ItemContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val id: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?) {
        when (id) {
            0 -> {
                val boxScope = scopeArg as BoxWithConstraintsScope
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // When the two low scope bits are clear, the scope's change state is unknown, so
                // the composer is asked: 4 means changed and 2 means the same. For example,
                // changed = 0 with an unchanged scope becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(boxScope)) 4 else 2)
                }
                // The body is skipped only when the flags masked by 0x13 equal 18 (for example
                // changed = 0x12) and the composer is skipping. For changed = 2 the masked value
                // is 2, so the body runs.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -374957172, changed, -1,
                            "coil3.compose.SubcomposeAsyncImage.<anonymous> (SubcomposeAsyncImage.kt:216)"
                        )
                    }
                    // The throttle receives the current parent constraints before the content is
                    // invoked, so it never lags behind the box it sits in.
                    val throttle = first as ConstraintThrottleModifier
                    val parentConstraints = boxScope.constraints
                    throttle.constraints.update(parentConstraints)
                    (second as ComposableLambda).invoke(
                        SubcomposeImageScope(
                            parentScope = boxScope,
                            painter = third as AdSlotType,
                            contentDescription = fourth as String?,
                            alignment = fifth as Alignment,
                            contentScale = sixth as ContentScale
                        ), composer, 0
                    )
                    // The end event is emitted under the same condition as the start event, which
                    // keeps the trace calls paired.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                val lazyItem = scopeArg as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The body is skipped when the flags masked by 0x11 equal 16 and the composer is
                // skipping. For example, 0x10 skips, while 0x11 has the force bit set and runs.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1056077418, changed, -1,
                            "com.fendano.ysmfxs.feature.novel.NovelSearchPage.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NovelScreens.kt:1590)"
                        )
                    }
                    // The replace group gives the remembered callback a fixed slot; start and end
                    // must stay balanced on every path.
                    composer.startReplaceGroup(-1134304665)
                    val firstState = second as MutableState<*>
                    val secondState = third as MutableState<*>
                    val firstCallback = fourth as Function1<*, *>
                    val secondCallback = fifth as Function1<*, *>
                    // The non-short-circuit or makes all four changed() calls run every time. Each
                    // call consumes a composer slot, so skipping one would shift the slots read on
                    // the next composition.
                    val invalid = composer.changed(firstState) or composer.changed(secondState) or
                            composer.changed(firstCallback) or composer.changed(secondCallback)
                    var remembered = composer.rememberedValue()
                    // The callback is rebuilt on first composition or when any of the four inputs
                    // changes; otherwise the same instance is reused, so the list receives a
                    // stable lambda.
                    if (invalid || remembered === Composer.Empty) {
                        val callback = NovelSearchCallback(firstCallback, secondCallback, firstState, secondState, 0)
                        composer.updateRememberedValue(callback)
                        remembered = callback
                    }
                    val onItem = remembered as Function1<*, *>
                    composer.endReplaceGroup()
                    // A flag value of 0 leaves the list to compare its own parameters; first is
                    // the history items and sixth is the no-argument action.
                    NovelScreens.searchHistoryList(0, composer, first as List<*>, sixth as Function0<*>, onItem)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            else -> {
                val lazyItem = scopeArg as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -228019009, changed, -1,
                            "com.fendano.ysmfxs.feature.novel.NovelSearchPage.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NovelScreens.kt:1599)"
                        )
                    }
                    // The first group remembers a StateLambda bound to the counter state and
                    // rebuilds it only when that state object changes.
                    composer.startReplaceGroup(-1134293239)
                    val counterState = second as MutableIntState
                    val counterChanged = composer.changed(counterState)
                    var rememberedAction = composer.rememberedValue()
                    if (counterChanged || rememberedAction === Composer.Empty) {
                        rememberedAction = StateLambda(counterState, 18)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onAction = rememberedAction as Function0<*>
                    composer.endReplaceGroup()
                    // A separate group keeps the item callback's remembered slot apart from the
                    // action's, so the two values cannot overwrite each other.
                    composer.startReplaceGroup(-1134291017)
                    // The inputs sit one field later than in branch 1 because second holds the
                    // counter state here.
                    val firstState = third as MutableState<*>
                    val secondState = fourth as MutableState<*>
                    val firstCallback = fifth as Function1<*, *>
                    val secondCallback = sixth as Function1<*, *>
                    val invalid = composer.changed(firstState) or composer.changed(secondState) or
                            composer.changed(firstCallback) or composer.changed(secondCallback)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        // This is built like branch 1's callback, but with variant 1 in place of
                        // 0, so both lists share one callback class.
                        val callback = NovelSearchCallback(firstCallback, secondCallback, firstState, secondState, 1)
                        composer.updateRememberedValue(callback)
                        remembered = callback
                    }
                    val onItem = remembered as Function1<*, *>
                    composer.endReplaceGroup()
                    // The result list receives the remembered action and callback, so it sees new
                    // instances only when their inputs change.
                    NovelScreens.searchResultList(0, composer, first as List<*>, onAction, onItem)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
