/*
 * Suspend effect that calls a captured Function0 once per launch and completes without suspending;
 * create makes a fresh instance around the same block and invoke runs it at once.
 */
package com.app.feature.novel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RunBlockEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 $block;

    public RunBlockEffect(Function0 function0, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$block = function0;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RunBlockEffect(this.$block, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RunBlockEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown before the block runs, so the block is skipped in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        this.$block.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
