/*
 * Suspension frame for DesktopWidgetService.reportReward, with one int slot and one string slot.
 * Each resumption stores the result, marks the label and calls reportReward again with this frame.
 */
package com.zq.zqbao.feature.fuli;

public final class FuliOwnerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int I$0;
    public String L$0;
    public int label;
    public final DesktopWidgetService owner;
    public Object result;

    public FuliOwnerContinuation(DesktopWidgetService embeddedRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = embeddedRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is the coroutine marker that lets reportReward recognise this frame as its
        // own being resumed.
        this.label |= Integer.MIN_VALUE;
        Object reportReward = this.owner.reportReward(0, null, this);
        // COROUTINE_SUSPENDED is returned unwrapped. Any other result is returned as the call gave it.
        if (reportReward == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return reportReward;
        }
        return reportReward;
    }
}
