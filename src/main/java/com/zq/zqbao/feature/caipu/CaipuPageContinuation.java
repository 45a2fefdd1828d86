/*
 * Resume frame for CaipuRemoteDataSource.getRecipeDetail. invokeSuspend keeps the resumed value
 * and re-enters that method with itself as the continuation.
 */
package com.zq.zqbao.feature.caipu;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaipuPageContinuation extends ContinuationImpl {
    /**
     * Value or failure passed in on resume.
     */
    public Object result;
    public int label;
    public final CaipuRemoteDataSource this$0;

    public CaipuPageContinuation(CaipuRemoteDataSource caipuRemoteDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = caipuRemoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on label is the Kotlin coroutine flag marking this frame as resumed.
        this.label |= Integer.MIN_VALUE;
        Object recipeDetail = this.this$0.getRecipeDetail(0L, this);
        // The data source already answers a boxed Result (or COROUTINE_SUSPENDED), so it passes through.
        return recipeDetail;
    }
}
