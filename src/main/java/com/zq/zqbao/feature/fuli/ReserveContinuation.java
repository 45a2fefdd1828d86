/*
 * Continuation frame for FuliReserveViewModel.submitReserve. On resume it stores the result, marks
 * label, and calls submitReserve again with false, null and itself, so the view model continues
 * from the saved label.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReserveContinuation extends ContinuationImpl {
    /**
     * Slot where the state machine saves the view model across a suspension.
     */
    public FuliReserveViewModel L$0;
    public int label;
    public Object result;
    public final FuliReserveViewModel this$0;

    public ReserveContinuation(FuliReserveViewModel fuliReserveViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = fuliReserveViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.submitReserve(false, null, this);
    }
}
