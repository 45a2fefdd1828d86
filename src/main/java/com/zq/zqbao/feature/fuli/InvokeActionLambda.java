/*
 * Wraps a plain Function0 as a two-argument suspend block that runs it once and completes without
 * suspending. invoke builds a fresh copy bound to the given continuation through create, runs that
 * copy's body straight away and returns Unit.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InvokeActionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;

    public InvokeActionLambda(Function0 action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The first argument is ignored; only the action and the new completion are carried into
        // the copy.
        return new InvokeActionLambda(this.action, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((InvokeActionLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before the action has a chance to run.
        ResultKt.throwOnFailure(result);
        this.action.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
