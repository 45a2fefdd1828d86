/*
 * Coroutine body that logs a "wallet_page_enter" event through AgentWalletViewModel's
 * eventTracker, with an empty second argument. create copies the body for a new continuation.
 * invoke builds such a copy, runs invokeSuspend on it, and returns Unit. invokeSuspend rethrows a
 * failed resume value before logging. The body has no suspension points, so it completes in a
 * single pass.
 */
package com.zq.zqbao.feature.agent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;


public final class AgentWalletEnterTracker extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AgentWalletViewModel viewModel;

    public AgentWalletEnterTracker(AgentWalletViewModel agentWalletViewModel, Continuation continuation) {
        // Arity 2 matches the Function2 shape, which takes a scope and a continuation.
        super(2, continuation);
        this.viewModel = agentWalletViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AgentWalletEnterTracker(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        ((AgentWalletEnterTracker) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows when obj is a failure result, in which case the event is not
        // logged.
        ResultKt.throwOnFailure(obj);
        AgentEventLogKt.logEvent(this.viewModel.eventTracker, "wallet_page_enter", "");
        return Unit.INSTANCE;
    }
}
