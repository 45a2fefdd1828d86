/*
 * Coroutine body that, when the captured flag is true, asks the captured view model's event
 * tracker to show toast code 1015 with a null second argument; when the flag is false it does
 * nothing. It never suspends, so one pass through invokeSuspend completes it and returns Unit.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ActivityEventSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Decides whether the single side effect in invokeSuspend runs.
     */
    public final boolean $isActivityEventPage;
    public final WithdrawViewModel2 this$0;

    public ActivityEventSuspendLambda(boolean z, WithdrawViewModel2 withdrawViewModel2, Continuation continuation) {
        super(2, continuation);
        this.$isActivityEventPage = z;
        this.this$0 = withdrawViewModel2;
    }

    /**
     * Ignores the scope argument and copies the flag and view model into a new instance bound to
     * the given continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WithdrawViewModel2 withdrawViewModel2 = this.this$0;
        return new ActivityEventSuspendLambda(this.$isActivityEventPage, withdrawViewModel2, continuation);
    }

    /**
     * Builds a new instance and runs its body at once with Unit; because the body never suspends,
     * Unit is always the result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ActivityEventSuspendLambda activityEventSuspendLambda = (ActivityEventSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        activityEventSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with a failed Result, before any work
        // happens.
        ResultKt.throwOnFailure(obj);
        if (this.$isActivityEventPage) {
            this.this$0.getEventTracker().showToast(1015, null);
        }
        return Unit.INSTANCE;
    }
}
