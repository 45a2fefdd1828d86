package com.zq.zqbao.feature.agent

import kotlin.jvm.internal.Ref

/**
 * Reset the accumulated drag offset and the threshold flag.
 */
class ResetDragStateAction(
    private val dragOffset: Ref.FloatRef,
    private val thresholdReached: Ref.BooleanRef
) : () -> Unit {
    /**
     * Clears both refs so the next drag starts from zero and can fire the threshold action again.
     */
    override operator fun invoke() {
        dragOffset.element = 0f
        thresholdReached.element = false
    }
}
