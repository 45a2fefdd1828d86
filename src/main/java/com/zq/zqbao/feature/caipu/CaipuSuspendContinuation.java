/*
 * Suspension frame for a call to CaipuRemoteDataSource.getCategoryList. When the awaited work
 * resumes this frame, invokeSuspend saves the result, marks label and calls getCategoryList again
 * with this frame, so the data source can continue from its saved label.
 */
package com.zq.zqbao.feature.caipu;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaipuSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CaipuRemoteDataSource dataSource;

    public CaipuSuspendContinuation(CaipuRemoteDataSource caipuRemoteDataSource, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.dataSource = caipuRemoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells getCategoryList that it is being resumed with this frame
        // rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        Object obj2 = this.dataSource.getCategoryList(null, null, 0, 0, false, this);
        // The data source already answers a boxed Result (or COROUTINE_SUSPENDED), so it passes through.
        return obj2;
    }
}
