/*
 * Coroutine body built around one captured WithdrawViewModel2. Create copies it into a fresh
 * instance for each run, and invokeSuspend makes one synchronous call.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Each launch of this block reloads the page once through WithdrawViewModel2, with no check first.
 */
public final class RefreshLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WithdrawViewModel2 controller;

    /**
     * The adPreloadManager parameter becomes the controller field, and no other state is captured.
     */
    public RefreshLambda(WithdrawViewModel2 adPreloadManager, Continuation continuation) {
        super(2, continuation);
        this.controller = adPreloadManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshLambda(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast to CoroutineScope but not otherwise read. The value from
        // invokeSuspend is dropped and Unit is returned.
        RefreshLambda refreshLambda = (RefreshLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        refreshLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Refresh is called with null and 0 on every run, whatever the scope.
        this.controller.refresh(null, 0);
        return Unit.INSTANCE;
    }
}
