package com.zq.zqbao.feature.walker;

import logging.LogHelper;

/**
 * Process-wide step update bus; flow is the view of the same bus that readers take.
 */
public abstract class WalkerStepBus {

    public static final k5.P_2 bus = k5.l.b(16, 5, null);

    public static final k5.K_2 flow = new k5.K_2(bus);

    public static final void emitStep(WalkerStepUpdateEvent update) {
        // The result is logged as emitted together with the update's fields, so unsent updates
        // show up in the log.
        boolean tryEmit = bus.a(update);
        LogHelper.logBuilder(new StringBuilder("[walker.steps] bus_emit emitted=").append(tryEmit).append(" type=").append(update.stepAcquireType)
                .append(", steps=").append(update.todaySteps).append(", source=").append(update.source).append(", date="), update.stepDate, "message");
    }
}
