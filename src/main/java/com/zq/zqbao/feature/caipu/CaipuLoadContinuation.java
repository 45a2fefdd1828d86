/*
 * Resume frame for CaipuRemoteDataSource.getHotRecommend. invokeSuspend saves the resumed value
 * and calls that method again with this frame as its continuation.
 */
package com.zq.zqbao.feature.caipu;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaipuLoadContinuation extends ContinuationImpl {
    /**
     * Value or failure delivered on resume.
     */
    public Object result;
    public int label;
    public final CaipuRemoteDataSource this$0;

    public CaipuLoadContinuation(CaipuRemoteDataSource caipuRemoteDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = caipuRemoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on label is the Kotlin coroutine marker that this frame is resuming.
        this.label |= Integer.MIN_VALUE;
        Object hotRecommend = this.this$0.getHotRecommend(this);
        // The data source already answers a boxed Result (or COROUTINE_SUSPENDED), so it passes through.
        return hotRecommend;
    }
}
