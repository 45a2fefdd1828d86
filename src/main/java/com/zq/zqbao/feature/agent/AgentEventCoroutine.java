/*
 * Runs a one-shot coroutine that makes a single showToast call on the invitation view model's
 * event tracker, passing 1008 and null. Nothing in its body suspends, so one invokeSuspend
 * finishes the work.
 */
package com.zq.zqbao.feature.agent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Reports event 1008 through the invitation view model's tracker. */
public final class AgentEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AgentInvitationViewModel viewModel;

    public AgentEventCoroutine(AgentInvitationViewModel agentInvitationViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = agentInvitationViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AgentEventCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance bound to the same view model and drives it once with
        // Unit. Because no state is shared between runs, the lambda can be launched repeatedly.
        AgentEventCoroutine agentEventCoroutine = (AgentEventCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        agentEventCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value is a failure result, so the tracker call runs only on a
        // normal start.
        ResultKt.throwOnFailure(obj);
        this.viewModel.eventTracker.showToast(1008, null);
        return Unit.INSTANCE;
    }
}
