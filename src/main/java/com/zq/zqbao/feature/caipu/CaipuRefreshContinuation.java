/*
 * Resume frame for CaipuRemoteDataSource.getPage. invokeSuspend records the resumed value and
 * calls that method again, passing this frame as the continuation.
 */
package com.zq.zqbao.feature.caipu;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaipuRefreshContinuation extends ContinuationImpl {
    /**
     * Value or failure handed in when the coroutine resumes.
     */
    public Object result;
    public int label;
    public final CaipuRemoteDataSource this$0;

    public CaipuRefreshContinuation(CaipuRemoteDataSource caipuRemoteDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = caipuRemoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on label is the Kotlin coroutine flag for a frame being resumed.
        this.label |= Integer.MIN_VALUE;
        Object page = this.this$0.getPage(0, this);
        // The data source already answers a boxed Result (or COROUTINE_SUSPENDED), so it passes through.
        return page;
    }
}
