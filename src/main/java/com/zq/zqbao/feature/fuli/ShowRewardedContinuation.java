/*
 * Resume point for a suspended showRewarded call on WithdrawViewModel2; L$0 to L$3 and I$0 hold
 * its saved locals between suspensions.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShowRewardedContinuation extends ContinuationImpl {
    public WithdrawViewModel2 L$0;
    public Object L$1;
    public String L$2;
    public String L$3;
    public int I$0;
    public Object result;
    public int label;
    public final WithdrawViewModel2 this$0;

    public ShowRewardedContinuation(WithdrawViewModel2 withdrawViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = withdrawViewModel2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resume in the label's sign bit, then re-enters showRewarded passing null for
        // both ordinary arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.showRewarded(null, null, this);
    }
}
