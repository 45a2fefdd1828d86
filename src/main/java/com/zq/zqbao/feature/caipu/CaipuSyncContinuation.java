/*
 * Resume frame for CaipuRemoteDataSource.getVideoList. invokeSuspend saves the resumed value and
 * calls that method again with this frame as its continuation.
 */
package com.zq.zqbao.feature.caipu;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaipuSyncContinuation extends ContinuationImpl {
    /**
     * Value or failure passed in on resume.
     */
    public Object result;
    public int label;
    public final CaipuRemoteDataSource this$0;

    public CaipuSyncContinuation(CaipuRemoteDataSource caipuRemoteDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = caipuRemoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on label is the Kotlin coroutine flag marking this frame as resumed.
        this.label |= Integer.MIN_VALUE;
        Object videoList = this.this$0.getVideoList(0, 0, false, this);
        // The data source already answers a boxed Result (or COROUTINE_SUSPENDED), so it passes through.
        return videoList;
    }
}
