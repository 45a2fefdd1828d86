/*
 * Resume frame for CaipuRemoteDataSource.toggleRecipeAction. invokeSuspend records the resumed
 * value and calls that method again with this frame as its continuation.
 */
package com.zq.zqbao.feature.caipu;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaipuDeleteContinuation extends ContinuationImpl {
    /**
     * Value or failure handed in on resume.
     */
    public Object result;
    public int label;
    public final CaipuRemoteDataSource this$0;

    public CaipuDeleteContinuation(CaipuRemoteDataSource caipuRemoteDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = caipuRemoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit is the Kotlin coroutine flag that marks this frame as resumed
        // rather than new.
        this.label |= Integer.MIN_VALUE;
        Object recipeAction = this.this$0.toggleRecipeAction(0L, null, this);
        // The data source already answers a boxed Result (or COROUTINE_SUSPENDED), so it passes through.
        return recipeAction;
    }
}
