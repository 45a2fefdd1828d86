/*
 * Resumption state for FuliRepository.getWithdrawConfig: on resume it stores the result, flags the
 * label and re-enters that method with itself, returning whatever it returns.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FuliRepositoryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FuliRepository repository;

    public FuliRepositoryContinuation(FuliRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The top bit of label marks this call as a resume of an existing continuation rather than
        // a new invocation.
        this.label |= Integer.MIN_VALUE;
        Object value = this.repository.getWithdrawConfig(this);
        // The suspension marker passes up unchanged. Any other value is returned as the call gave it.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return value;
    }
}
