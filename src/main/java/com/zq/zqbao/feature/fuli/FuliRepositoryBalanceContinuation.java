/*
 * Resumption frame for FuliRepository.getFuliGuideEntries. It stores the value it is resumed with,
 * sets the top bit of label and calls getFuliGuideEntries again with itself, returning whatever
 * that call returns.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FuliRepositoryBalanceContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FuliRepository owner;

    public FuliRepositoryBalanceContinuation(FuliRepository fuliRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fuliRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the top bit of label set, a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object fuliGuideEntries = this.owner.getFuliGuideEntries(this);
        // COROUTINE_SUSPENDED passes through unwrapped; any other value is returned as the call gave it.
        return fuliGuideEntries;
    }
}
