/*
 * Coroutine body that tells a callback whether the captured destination is FuliDestination.Main.
 * create makes a fresh copy bound to a new continuation, and invoke runs that copy at once.
 * invokeSuspend does the check and calls onResult with true or false without ever suspending.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainThreadCheckSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $onResult;
    public final FuliDestination $destination;

    public MainThreadCheckSuspendLambda(Function1 function1, FuliDestination destination, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$onResult = function1;
        this.$destination = destination;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each start gets its own instance carrying the same callback and destination, so separate
        // launches share no coroutine state.
        return new MainThreadCheckSuspendLambda(this.$onResult, this.$destination, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The value returned by invokeSuspend is ignored; the caller always gets kotlin.Unit.INSTANCE.
        MainThreadCheckSuspendLambda lambda = (MainThreadCheckSuspendLambda) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons afterStart = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the resume value is rethrown here, and the callback is then not
        // called.
        kotlin.ResultKt.throwOnFailure(obj);
        final FuliDestination dispatcher = FuliDestination.Main;
        // The comparison is by reference, so only that exact Main instance yields true; any other
        // destination, null included, gives false.
        final boolean mainThread = this.$destination == dispatcher;
        this.$onResult.invoke(mainThread);
        return kotlin.Unit.INSTANCE;
    }
}
