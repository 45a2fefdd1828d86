/*
 * Resumption frame for FuliRepository.getCashFlowDetails. On resume it saves the value, sets the
 * top bit of label and calls getCashFlowDetails again with both numeric arguments 0 and itself as
 * continuation.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FuliRepositoryFetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FuliRepository owner;

    public FuliRepositoryFetchContinuation(FuliRepository fuliRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fuliRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 1 turns into -2147483647 here.
        this.label |= Integer.MIN_VALUE;
        Object cashFlowDetails = this.owner.getCashFlowDetails(0, 0, this);
        // COROUTINE_SUSPENDED passes through unwrapped; any other value is returned as the call gave it.
        return cashFlowDetails;
    }
}
