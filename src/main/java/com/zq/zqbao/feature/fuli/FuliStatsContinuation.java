/*
 * Suspension frame for FuliViewModel.waitForSdkInit, with a long slot and a string slot. Each
 * resumption records the result and re-enters waitForSdkInit with this frame.
 */
package com.zq.zqbao.feature.fuli;

public final class FuliStatsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public String L$0;
    public int label;
    public final FuliViewModel owner;
    public Object result;

    public FuliStatsContinuation(FuliViewModel fuliViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = fuliViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the label so that waitForSdkInit, following the coroutine convention,
        // resumes at the saved step instead of starting over.
        this.label |= Integer.MIN_VALUE;
        // Goes through owner's waitForSdkInit, and returns the result without
        // wrapping.
        return this.owner.waitForSdkInit(null, this);
    }
}
