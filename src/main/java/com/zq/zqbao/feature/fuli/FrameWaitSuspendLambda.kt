package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import com.zq.zqbao.feature.feedback.FeedbackLambda

/** Runs a per-frame loop while both flags are set and the start time is non-zero. */
suspend fun FrameWaitSuspendLambda(
    visible: Boolean,
    running: Boolean,
    rainState: State<RainUiState>,
    nowNanosHolder: MutableLongState
) {
    // Returns at once unless visible and running are both true.
    if (!visible || !running) return
    // The round id is its start time, 0 until a round starts.
    val rainStart = rainState.value.roundId
    if (rainStart == 0L) return // Nothing to tick until a start time is set
    // Holder shared by every frame callback of this loop
    val frameRef = kotlin.jvm.internal.Ref.ObjectRef<Long?>()

    // There is no exit. Each pass waits one frame, and the loop ends only when the coroutine is
    // cancelled.
    while (true) {
        androidx.compose.runtime.withFrameNanos(FeedbackLambda(5, frameRef, nowNanosHolder))
    }
}
