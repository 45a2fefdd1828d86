/*
 * Process-wide event bus for step updates. emitStep pushes an update into a shared flow and logs
 * the outcome, and collectors subscribe through the read-only flow view.
 */
package com.zq.zqbao.feature.walker;

import app.support.AppLog;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class WalkerStepBus {

    /**
     * With no replay, 16 buffered slots and DROP_OLDEST, tryEmit never blocks or fails. When
     * collectors lag, the oldest buffered update is lost, and when there are no collectors an
     * update is discarded and never reaches later subscribers.
     */
    public static final MutableSharedFlow<WalkerStepUpdateEvent> bus = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    public static final SharedFlow<WalkerStepUpdateEvent> flow = FlowKt.asSharedFlow(bus);

    public static final void emitStep(WalkerStepUpdateEvent update) {
        boolean tryEmit = bus.tryEmit(update);
        AppLog.message(new StringBuilder("[walker.steps] bus_emit emitted=").append(tryEmit).append(" type=").append(update.getStepAcquireType())
                .append(", steps=").append(update.getTodaySteps()).append(", source=").append(update.getSource()).append(", date=").append(update.getStepDate()).toString());
    }
}
