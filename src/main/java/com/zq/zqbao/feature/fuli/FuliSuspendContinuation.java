/*
 * Resumption state for FuliRepository.leaveRedrain: on resume it stores the result, sets the top
 * bit of label and calls that method again with itself.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FuliSuspendContinuation extends ContinuationImpl {
    /**
     * Not read or written in this class.
     */
    public FuliRepository savedRepository;
    public Object result;
    public int label;
    public final FuliRepository repository;

    public FuliSuspendContinuation(FuliRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object value = this.repository.leaveRedrain(this);
        // The suspension marker goes back to the caller so the coroutine stays suspended.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        // Non-suspended values are returned as the call gave them.
        return value;
    }
}
