/*
 * Holds the suspended state of WithdrawViewModel2.requestWithdrawAd between resumptions. The L$
 * and I$ fields keep its locals across suspension points, and label records where it resumes.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrepareContinuation extends ContinuationImpl {
    public WithdrawViewModel2 L$0;
    public Object L$1;
    public String L$2;
    public int I$0;
    public Object result;
    public int label;
    public final WithdrawViewModel2 this$0;

    public PrepareContinuation(WithdrawViewModel2 withdrawViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = withdrawViewModel2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this object as a resuming continuation, so requestWithdrawAd picks it
        // up again instead of starting from scratch.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestWithdrawAd(null, 0, this);
    }
}
