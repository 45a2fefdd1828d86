package com.zq.zqbao.feature.fuli;

public final class ReadButtonContent extends O4.c_2 {
    public int label;
    public Object result;
    public final FuliRepository repository;

    public ReadButtonContent(FuliRepository repo, O4.c_2 cont) {
        super(cont);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object res = this.repository.syncWechatWithdraw(0, this);
        if (res == N4.a_2.COROUTINE_SUSPENDED) {
            return res;
        }
        return new I4.m(res);
    }
}
