/*
 * Wraps a plain Function0 as a two-argument suspend lambda that runs the action once and returns
 * Unit. invoke ignores its first argument, builds a fresh copy through create bound to the given
 * continuation, and runs that copy's invokeSuspend at once; the action is an ordinary call, so the
 * body never suspends.
 */
package app.ads;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

public final class ActionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 $action;

    public ActionLambda(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.$action = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActionLambda(this.$action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ActionLambda) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure value passed in is rethrown before the action runs; invoke itself always
        // passes Unit.
        ResultKt.throwOnFailure(obj);
        this.$action.invoke();
        return Unit.INSTANCE;
    }
}
