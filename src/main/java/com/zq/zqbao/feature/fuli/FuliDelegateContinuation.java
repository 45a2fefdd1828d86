/*
 * Resumption state for FuliRepository.prefetchFuliPage: on resume it records the result and calls
 * back into that method with itself.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FuliDelegateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FuliRepository repository;

    public FuliDelegateContinuation(FuliRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the top bit of label tells prefetchFuliPage it is being resumed with this object
        // rather than called afresh.
        this.label |= Integer.MIN_VALUE;
        return this.repository.prefetchFuliPage(this);
    }
}
