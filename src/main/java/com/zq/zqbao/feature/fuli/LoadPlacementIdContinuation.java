/*
 * Resume point for a suspended loadPlacementId call on WithdrawViewModel2; result and label carry
 * the state machine's position across suspensions.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPlacementIdContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WithdrawViewModel2 this$0;

    public LoadPlacementIdContinuation(WithdrawViewModel2 withdrawViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = withdrawViewModel2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as a resumed continuation before
        // re-entering loadPlacementId with null ordinary arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPlacementId(null, null, this);
    }
}
