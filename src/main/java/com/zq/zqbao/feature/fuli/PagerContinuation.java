/*
 * Resumes WithdrawViewModel.loadAccountFlow after a suspension by calling it again with 0, 0,
 * false and this object.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagerContinuation extends ContinuationImpl {
    public int hasMore;
    public WithdrawViewModel pager;
    public Object rawResult;
    /**
     * This final reference is the one used for the call. The separate mutable pager field is not
     * written here.
     */
    public final WithdrawViewModel pagerRef;
    public int resultState;
    public int pageCount;
    public boolean refreshFlag;

    public PagerContinuation(WithdrawViewModel pager, ContinuationImpl continuation) {
        super(continuation);
        this.pagerRef = pager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.rawResult = $result;
        // Sets the sign bit and keeps the other bits, so an earlier step number survives.
        this.resultState |= Integer.MIN_VALUE;
        return this.pagerRef.loadAccountFlow(0, 0, false, this);
    }
}
