/*
 * Resume frame for CaipuRemoteDataSource.getTodayRecommend. invokeSuspend stores the resumed value
 * and re-enters that method, passing itself as the continuation.
 */
package com.zq.zqbao.feature.caipu;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaipuFilterContinuation extends ContinuationImpl {
    /**
     * Value or failure delivered when the coroutine resumes.
     */
    public Object result;
    public int label;
    public final CaipuRemoteDataSource this$0;

    public CaipuFilterContinuation(CaipuRemoteDataSource caipuRemoteDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = caipuRemoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set just above is the Kotlin coroutine marker for a frame that is being
        // resumed.
        this.label |= Integer.MIN_VALUE;
        Object todayRecommend = this.this$0.getTodayRecommend(0, 0, this);
        // The data source already answers a boxed Result (or COROUTINE_SUSPENDED), so it passes through.
        return todayRecommend;
    }
}
