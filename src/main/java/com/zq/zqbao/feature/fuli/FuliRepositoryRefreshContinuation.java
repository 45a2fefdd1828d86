/*
 * Resumption frame for FuliRepository.getCoinFlowDetails. On resume it saves the value, sets the
 * top bit of label and calls getCoinFlowDetails again with both numeric arguments 0 and itself as
 * continuation.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FuliRepositoryRefreshContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FuliRepository owner;

    public FuliRepositoryRefreshContinuation(FuliRepository fuliRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fuliRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 2 turns into -2147483646 here.
        this.label |= Integer.MIN_VALUE;
        Object coinFlowDetails = this.owner.getCoinFlowDetails(0, 0, this);
        // COROUTINE_SUSPENDED passes through unwrapped; any other value is returned as the call gave it.
        return coinFlowDetails;
    }
}
