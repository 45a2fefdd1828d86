package com.zq.zqbao.feature.fuli;

/**
 * Resumption state for bindWechat. Re-entry passes null with this object, and a non-suspended
 * result is returned as the call gave it.
 */
public final class BindWechatContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public FuliRepository savedRepository;
    public final FuliRepository repository;

    public BindWechatContinuation(FuliRepository repo, kotlin.coroutines.jvm.internal.ContinuationImpl cont) {
        super(cont);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object res = this.repository.bindWechat(null, this);
        if (res == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return res;
        }
        return res;
    }
}
