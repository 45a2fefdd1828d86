package com.zq.zqbao.feature.caipu;

/**
 * Continuation used when getCategoryList resumes after suspending.
 */
public final class CaipuSuspendContinuation extends O4.c_2 {
    public Object result;
    public int label;
    public final CaipuRemoteDataSource dataSource;

    public CaipuSuspendContinuation(CaipuRemoteDataSource caipuRemoteDataSource, O4.c_2 continuationImpl) {
        super(continuationImpl);
        this.dataSource = caipuRemoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object obj2 = this.dataSource.getCategoryList(null, null, 0, 0, false, this);
        // A suspended marker is returned unchanged; any other value is wrapped in a new I4.m.
        return obj2 == N4.a_2.COROUTINE_SUSPENDED ? obj2 : new I4.m(obj2);
    }
}
