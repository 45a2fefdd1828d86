/*
 * Continuation that re-enters FuliRepository.syncWechatWithdraw. It records the resumed result,
 * sets the sign bit of label, and calls syncWechatWithdraw with 0 and itself. It returns
 * COROUTINE_SUSPENDED unchanged so that the caller suspends too.
 */
package com.zq.zqbao.feature.fuli;

public final class ReadButtonContent extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final FuliRepository repository;

    public ReadButtonContent(FuliRepository repo, kotlin.coroutines.jvm.internal.ContinuationImpl cont) {
        super(cont);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object res = this.repository.syncWechatWithdraw(0, this);
        if (res == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return res;
        }
        // Any other value is returned as the call gave it (its Result).
        return res;
    }
}
