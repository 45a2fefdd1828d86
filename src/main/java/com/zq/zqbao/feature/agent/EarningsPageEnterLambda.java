/*
 * Coroutine body that logs the "earnings_page_enter" event through the view model's eventTracker,
 * with an empty second argument. invoke builds a fresh instance with create and runs it at once.
 * The body never suspends, so the whole log happens in that one call.
 */
package com.zq.zqbao.feature.agent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class EarningsPageEnterLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AgentWalletViewModel2 this$0;

    public EarningsPageEnterLambda(AgentWalletViewModel2 agentWalletViewModel2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = agentWalletViewModel2;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EarningsPageEnterLambda(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A new instance for each call keeps each run's continuation separate from this template
        // object.
        EarningsPageEnterLambda earningsPageEnterLambda = (EarningsPageEnterLambda) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is dropped and Unit is returned instead, which holds
        // because the body has no suspension point.
        earningsPageEnterLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so no event is logged in that
        // case.
        ResultKt.throwOnFailure(result);
        AgentEventLogKt.logEvent(this.this$0.eventTracker, "earnings_page_enter", "");
        return Unit.INSTANCE;
    }
}
