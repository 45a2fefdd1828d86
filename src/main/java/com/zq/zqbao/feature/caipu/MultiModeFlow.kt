/*
 * A Flow whose collect is chosen by an integer kind, with the extra argument cast to match it.
 * Kinds 0 and 1 forward the upstream through a DispatchingCollector built with a State or an
 * account tab state. Kind 2 runs a start block and then forwards the upstream. Any other kind
 * re-collects the upstream after failures while an action agrees. Visibility errors are suppressed
 * so SafeCollector and catchImpl can be used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zq.zqbao.feature.caipu

import androidx.compose.runtime.State
import com.zq.zqbao.feature.fuli.AccountDetailTabUiState
import app.di.DispatchingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

class MultiModeFlow<T>(
    private val upstream: Flow<T>,
    private val extra: Any,
    private val kind: Int
) : Flow<T> {
    /**
     * Packs the start block as the extra and selects kind 2.
     */
    constructor(
        upstream: Flow<T>,
        block: suspend FlowCollector<T>.() -> Unit
    ) : this(upstream, block, 2)

    override suspend fun collect(collector: FlowCollector<T>) {
        when (kind) {
            0 -> {
                // A mismatched extra fails this cast with ClassCastException at collect time.
                val keyProvider = extra as State<Any?>
                upstream.collect(DispatchingCollector(4, collector, keyProvider))
            }

            1 -> {
                val tab = extra as AccountDetailTabUiState
                upstream.collect(DispatchingCollector(5, collector, tab))
            }

            2 -> {
                val block =
                    extra as suspend FlowCollector<T>.() -> Unit
                // The start action emits through a context-checked collector before the upstream is collected.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    safeCollector.block()
                } finally {
                    // Runs even if the block throws, so the wrapper's intercepted state is
                    // released before the exception leaves.
                    safeCollector.releaseIntercepted()
                }
                upstream.collect(collector)
            }

            else -> {
                // The attempt count starts at 0. With an action returning attempt < 2, the
                // upstream is collected three times, and the third failure is rethrown.
                val action = extra as suspend FlowCollector<T>.(Throwable, Long) -> Boolean
                var attempt = 0L
                while (true) {
                    // Only upstream failures are handed to the action; failures of the collector are rethrown.
                    val t = upstream.catchImpl(collector) ?: return
                    if (!action(collector, t, attempt++)) throw t
                }
            }
        }
    }
}
