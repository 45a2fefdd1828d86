/*
 * Coroutine body that calls a three-argument action once with the captured audience and ranking
 * kind. It passes null as the third argument and never suspends. Each launch goes through create,
 * which rebinds the same captured values to a new continuation, and invoke then runs that copy to
 * completion.
 */
package com.app.feature.novel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SuspendActionEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function3 action;
    public final Audience audience;
    public final NovelRankingKind navState;

    public SuspendActionEffect(Function3 action, Audience audience, NovelRankingKind navState, Continuation continuation) {
        super(2, continuation);
        this.action = action;
        this.audience = audience;
        this.navState = navState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Audience audience = this.audience;
        NovelRankingKind navState = this.navState;
        // The action, audience and ranking kind are shared by reference between copies; only the
        // continuation differs.
        return new SuspendActionEffect(this.action, audience, navState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The copy's invokeSuspend runs directly and Unit is returned, because the body finishes
        // without suspending.
        SuspendActionEffect suspendActionEffect = (SuspendActionEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        suspendActionEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the action does not run after a failure.
        ResultKt.throwOnFailure(result);
        this.action.invoke(this.audience, this.navState, null);
        return Unit.INSTANCE;
    }
}
