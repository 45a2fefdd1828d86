package com.zq.zqbao.feature.fuli;

public final class SpinDrawContinuation extends O4.c_2 {
    public int label;
    public Object result;
    public final FuliRepository repository;

    public SpinDrawContinuation(FuliRepository repo, O4.c_2 cont) {
        super(cont);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label marks this as a resumed call; spinDraw receives this
        // object as its continuation.
        this.label |= Integer.MIN_VALUE;
        Object res = this.repository.spinDraw(this);
        if (res == N4.a_2.COROUTINE_SUSPENDED) {
            return res;
        }
        return new I4.m(res);
    }
}
