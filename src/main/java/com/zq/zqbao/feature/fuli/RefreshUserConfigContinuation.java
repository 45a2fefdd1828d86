package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps a suspended refreshUserConfig call alive across resumes. L$0 and L$1 hold the view model
 * and the WithdrawSource.
 */
public final class RefreshUserConfigContinuation extends ContinuationImpl {
    public WithdrawViewModel2 L$0;
    public WithdrawSource L$1;
    public Object result;
    public int label;
    public final WithdrawViewModel2 this$0;

    public RefreshUserConfigContinuation(WithdrawViewModel2 withdrawViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = withdrawViewModel2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so the null argument is ignored and state comes from these
        // fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshUserConfig(null, this);
    }
}
