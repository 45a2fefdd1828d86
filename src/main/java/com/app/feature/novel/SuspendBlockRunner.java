/*
 * Coroutine body that runs a plain Function0 once inside a coroutine scope and completes with
 * kotlin.Unit.INSTANCE.
 */
package com.app.feature.novel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SuspendBlockRunner extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ Function0 block;

    public SuspendBlockRunner(Function0 function0, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.block = function0;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        // Each start gets a new instance that shares the same block; the scope argument is not
        // stored.
        return new SuspendBlockRunner(this.block, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope)object;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation)object2;
        // It builds that instance and runs its body straight away, resuming it with Unit.
        return ((SuspendBlockRunner)this.create(coroutineScope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value is a failure result it is rethrown, and block does not run. block
        // has no suspension point, so this never returns COROUTINE_SUSPENDED, and any exception
        // from block propagates.
        kotlin.ResultKt.throwOnFailure(object);
        this.block.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
