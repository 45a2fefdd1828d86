/*
 * Saved frame for DesktopWidgetRewardWorker.doWork. On resume it stores the incoming result, marks
 * the state counter and hands itself back to doWork as the continuation.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DesktopWidgetRewardWorkerDoWorkContinuation extends ContinuationImpl {
    public String key;
    public int label;
    public Object result;

    public final DesktopWidgetRewardWorker worker;
    public DesktopWidgetRewardWorker savedWorker;

    public int state;

    public DesktopWidgetRewardWorkerDoWorkContinuation(DesktopWidgetRewardWorker desktopWidgetRewardWorker, Continuation continuation) {
        super(continuation);
        this.worker = desktopWidgetRewardWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The flag goes on state, not label, so a state of 2 becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
