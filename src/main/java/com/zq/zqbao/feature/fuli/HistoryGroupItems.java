/*
 * Continuation that re-enters FuliRepository.submitCoinWithdraw. It records the resumed result,
 * sets the sign bit of label, and calls submitCoinWithdraw with 0.0, four nulls and itself. It
 * returns COROUTINE_SUSPENDED as it is and passes any other value through ComposeJava.resultBox.
 */
package com.zq.zqbao.feature.fuli;

public final class HistoryGroupItems extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public FuliRepository savedRepository;
    public final FuliRepository repository;

    public HistoryGroupItems(FuliRepository repo, kotlin.coroutines.jvm.internal.ContinuationImpl cont) {
        super(cont);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object res = this.repository.submitCoinWithdraw(0.0d, null, null, null, null, this);
        if (res == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return res;
        }
        return app.compat.ComposeJava.resultBox(res);
    }
}
