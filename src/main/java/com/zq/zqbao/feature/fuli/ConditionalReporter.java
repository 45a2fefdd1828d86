package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Reports event 1014 when the condition holds.
 */
public final class ConditionalReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed when the lambda is built; the run-time check only reads this snapshot.
     */
    public final boolean condition;
    public final WithdrawViewModel2 viewModel;

    public ConditionalReporter(boolean condition, WithdrawViewModel2 viewModel, Continuation completion) {
        super(2, completion);
        this.condition = condition;
        this.viewModel = viewModel;
    }
    @Override public Continuation create(Object value, Continuation completion) {
        ConditionalReporter c = new ConditionalReporter(condition, viewModel, completion);
        return c;
    }
    @Override public Object invoke(Object p1, Object p2) { return ((ConditionalReporter)create(p1,(Continuation)p2)).invokeSuspend(Unit.INSTANCE); }
    @Override public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Code 1014 goes out with a null payload through the model's event reporter. When condition is
        // false, the coroutine completes with no side effect.
        if (condition) viewModel.getEventTracker().showToast(1014, null);
        return Unit.INSTANCE;
    }
}
