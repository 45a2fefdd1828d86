package com.fendano.ysmfxs.feature.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Flow whose behaviour is picked by [mode]:
 * 0 collects [source] and forwards each value,
 * 1 emits [source] as its only value,
 * any other value runs [source] as a flow builder block.
 */
class FlowCollectorAdapter(
    private val source: Any?,
    private val mode: Int
) : Flow<Any?> {

    /**
     * This constructor fixes mode 2, so the block runs as a flow builder.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 2)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            // A source of the wrong type for the mode fails when the flow is collected, not when
            // it is constructed.
            0 -> (source as Flow<Any?>).collect { collector.emit(it) }
            1 -> collector.emit(source)
            else -> flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
        }
    }
}
