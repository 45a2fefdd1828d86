/*
 * Saved frame for DesktopWidgetRefreshWorker.doWork. When resumed, it records the incoming result,
 * flags the re-entry on label and calls doWork again with itself as the continuation.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DesktopWidgetRefreshWorkerDoWorkContinuation extends ContinuationImpl {
    public String key;

    public DesktopWidgetRefreshWorkerDoWorkContinuation(DesktopWidgetRefreshWorker desktopWidgetRefreshWorker, Continuation continuation) {
        super(continuation);
        this.worker = desktopWidgetRefreshWorker;
    }

    public final DesktopWidgetRefreshWorker worker;
    public DesktopWidgetRefreshWorker savedWorker;

    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // This sets the sign bit, so a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
