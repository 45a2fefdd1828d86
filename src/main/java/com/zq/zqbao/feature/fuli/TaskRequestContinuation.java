/*
 * Suspension frame for FuliRepository.performTaskAction with one string slot. Each resumption
 * records the result, marks the label and re-enters performTaskAction with this frame.
 */
package com.zq.zqbao.feature.fuli;

public final class TaskRequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$0;
    public int label;
    public final FuliRepository owner;
    public Object result;

    public TaskRequestContinuation(FuliRepository fuliRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = fuliRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit follows the coroutine convention that tells performTaskAction this is a
        // resumed frame, not a new call.
        this.label |= Integer.MIN_VALUE;
        Object performTaskAction = this.owner.performTaskAction(null, null, this);
        // COROUTINE_SUSPENDED is passed through unchanged; any other result is returned as the call gave it.
        if (performTaskAction == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return performTaskAction;
        }
        return performTaskAction;
    }
}
