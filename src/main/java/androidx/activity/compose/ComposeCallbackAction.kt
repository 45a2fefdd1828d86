/*
 * Runs one of three callbacks, chosen by state: 0 updates a back handler, 1 updates a predictive
 * back handler, and any other value evaluates a report-drawn predicate. The state must match the
 * types passed for handler and callback, or the casts throw.
 */
package androidx.activity.compose

import kotlin.jvm.internal.ResultRef

class ComposeCallbackAction(
    val handler: Any?,
    val callback: Function<*>,
    val state: Int
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (state) {
            0 -> {
                updateBackHandler(
                    handler as ComposeBackHandler,
                    callback as () -> Unit
                )
            }
            1 -> {
                updatePredictiveBackHandler(
                    handler as ComposePredictiveBackHandler,
                    callback as Function2<Any?, Any?, Any?>
                )
            }
            else -> {
                // This branch covers every state except 0 and 1, including negative values.
                ReportDrawnComposition.evaluatePredicate(
                    handler as ResultRef,
                    callback as () -> Boolean
                )
            }
        }
    }
}
