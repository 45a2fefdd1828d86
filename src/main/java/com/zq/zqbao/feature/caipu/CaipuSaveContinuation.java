/*
 * Resume frame for CaipuRemoteDataSource.searchRecipes. invokeSuspend stores the resumed value and
 * re-enters that method with this frame as its continuation.
 */
package com.zq.zqbao.feature.caipu;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaipuSaveContinuation extends ContinuationImpl {
    /**
     * Value or failure delivered on resume.
     */
    public Object result;
    public int label;
    public final CaipuRemoteDataSource this$0;

    public CaipuSaveContinuation(CaipuRemoteDataSource caipuRemoteDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = caipuRemoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on label is the Kotlin coroutine marker that this frame is resuming.
        this.label |= Integer.MIN_VALUE;
        Object recipes = this.this$0.searchRecipes(null, 0, 0, this);
        // The data source already answers a boxed Result (or COROUTINE_SUSPENDED), so it passes through.
        return recipes;
    }
}
