/*
 * Resumes FuliSpinCollector.emit after a suspension by storing the result and calling emit again
 * with a null value and this object as the continuation.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoaderContinuation extends ContinuationImpl {
    public int pageIndex;
    public Object rawResult;
    public final FuliSpinCollector loader;
    public int resultState;
    public FuliSpinCollector loaderRef;

    public LoaderContinuation(FuliSpinCollector loader, Continuation continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.rawResult = $result;
        // Only the sign bit is forced on and the lower bits stay, so a step of 1 becomes
        // -2147483647.
        this.resultState |= Integer.MIN_VALUE;
        return this.loader.emit(null, this);
    }
}
