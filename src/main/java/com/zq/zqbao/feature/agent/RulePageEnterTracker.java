/*
 * Runs a one-shot coroutine that logs the rule_page_enter event through AgentEventLogKt, using the
 * rule view model's tracker and an empty third argument. Nothing in its body suspends.
 */
package com.zq.zqbao.feature.agent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;


/** Reports the "rule_page_enter" event through the rule view model's tracker. */
public final class RulePageEnterTracker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AgentRuleViewModel viewModel;

    public RulePageEnterTracker(AgentRuleViewModel agentRuleViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = agentRuleViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RulePageEnterTracker(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance for the same view model and runs its body once with
        // Unit. It returns Unit without waiting on anything.
        RulePageEnterTracker rulePageEnterTracker = (RulePageEnterTracker) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        rulePageEnterTracker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value, so the event is logged only on a
        // normal start.
        ResultKt.throwOnFailure(obj);
        AgentEventLogKt.logEvent(this.viewModel.eventTracker, "rule_page_enter", "");
        return Unit.INSTANCE;
    }
}
