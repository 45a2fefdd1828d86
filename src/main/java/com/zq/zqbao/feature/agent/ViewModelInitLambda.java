/*
 * Coroutine body run for AgentViewModel. It rethrows any failed resumption, calls showToast on the
 * view model's eventTracker with 1007 and null, and then calls loadHome. invoke creates a fresh
 * instance and runs it to the end in one call, returning Unit.
 */
package com.zq.zqbao.feature.agent;


import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

/**
 * Start-up work for AgentViewModel. It tracks event 1007 and then starts the home load (loadHome) in
 * the view model's scope.
 */
public final class ViewModelInitLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AgentViewModel this$0;

    /**
     * Only the view model reference is captured; its eventTracker and loadHome are reached through
     * it.
     */
    public ViewModelInitLambda(AgentViewModel agentViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = agentViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ViewModelInitLambda(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The new instance carries its own continuation, so each start runs independently of the
        // others.
        ViewModelInitLambda viewModelInitLambda = (ViewModelInitLambda) create((CoroutineScope) scope, (Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        viewModelInitLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        AgentViewModel agentViewModel = this.this$0;
        // The event goes out before loadHome is called, so it is recorded even if loadHome throws.
        agentViewModel.eventTracker.showToast(1007, null);
        agentViewModel.loadHome();
        return kotlin.Unit.INSTANCE;
    }
}
