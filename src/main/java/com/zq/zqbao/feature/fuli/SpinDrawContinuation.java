/*
 * Continuation that re-enters FuliRepository.spinDraw. It records the resumed result, sets the
 * sign bit of label, and calls spinDraw with only itself, returning COROUTINE_SUSPENDED or the
 * finished value exactly as spinDraw gives them.
 */
package com.zq.zqbao.feature.fuli;

public final class SpinDrawContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final FuliRepository repository;

    public SpinDrawContinuation(FuliRepository repo, kotlin.coroutines.jvm.internal.ContinuationImpl cont) {
        super(cont);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object res = this.repository.spinDraw(this);
        if (res == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return res;
        }
        return res;
    }
}
