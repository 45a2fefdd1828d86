/*
 * Coroutine body started for AgentViewModel2. invoke makes a new instance with create, runs it
 * once and returns Unit. The body itself is a single showToast call on the view model's
 * eventTracker, made after the failure check.
 */
package com.zq.zqbao.feature.agent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

/**
 * Tracks event 1012 with a null payload for AgentViewModel2. The body has no suspension
 * point, so it completes on its first run.
 */
public final class ViewModelEventLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AgentViewModel2 this$0;

    /**
     * Keeps the view model only to reach its eventTracker.
     */
    public ViewModelEventLambda(AgentViewModel2 agentIncomeStatsViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = agentIncomeStatsViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ViewModelEventLambda(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A new instance for each start keeps this object free of run state, so it can be started
        // again.
        ViewModelEventLambda viewModelEventLambda = (ViewModelEventLambda) create((CoroutineScope) scope, (Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The result of invokeSuspend is dropped in favour of Unit, which holds because the body
        // never suspends.
        viewModelEventLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A coroutine resumed with a failure rethrows here and never reaches showToast.
        kotlin.ResultKt.throwOnFailure(result);
        this.this$0.eventTracker.showToast(1012, null);
        return kotlin.Unit.INSTANCE;
    }
}
