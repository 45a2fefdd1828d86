/*
 * Resume frame for DispatchingCollector.emit. invokeSuspend records the resumed value and calls
 * emit again with this frame as its continuation.
 */
package com.zq.zqbao.feature.caipu;

import app.di.DispatchingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public final DispatchingCollector collector;
    public int label;

    public FlowEmitContinuation(DispatchingCollector dispatchingCollector, Continuation continuation) {
        super(continuation);
        this.collector = dispatchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on label is the Kotlin coroutine marker that this frame is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
