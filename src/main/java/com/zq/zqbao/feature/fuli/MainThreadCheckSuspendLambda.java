package com.zq.zqbao.feature.fuli;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Tells a callback whether the destination is FuliDestination.Main. It never waits: the answer is
 * given in the same call.
 */
public final class MainThreadCheckSuspendLambda extends O4.i implements Function2 {
    public final Function1 $onResult;
    public final FuliDestination $destination;

    public MainThreadCheckSuspendLambda(Function1 function1, FuliDestination destination, M4.f continuation) {
        super(2, continuation);
        this.$onResult = function1;
        this.$destination = destination;
    }

    @Override
    public final M4.f create(Object obj, M4.f continuation) {
        // Each run gets a fresh instance, so two runs never share fields.
        return new MainThreadCheckSuspendLambda(this.$onResult, this.$destination, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The value returned by invokeSuspend is ignored; the caller always gets I4.A_2.a.
        MainThreadCheckSuspendLambda lambda = (MainThreadCheckSuspendLambda) create(obj, (M4.f) obj2);
        I4.A_2 unit = I4.A_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N4.a_2 afterStart = N4.a_2.COROUTINE_SUSPENDED;
        a.a_2.s(obj);
        final FuliDestination dispatcher = FuliDestination.Main;
        // A null destination or any other value gives false.
        final boolean mainThread = this.$destination == dispatcher;
        // The callback runs on the calling thread, before this method returns.
        this.$onResult.invoke(mainThread);
        return I4.A_2.a;
    }
}
