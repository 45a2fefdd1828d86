/*
 * A coroutine body that sends a fixed event code through the WithdrawViewModel's event tracker,
 * and only when its condition was true at construction. It then completes with Unit and never
 * suspends. Every field is captured when the object is built and copied into each fresh instance
 * that create makes.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Reports event 1016 when the condition holds.
 */
public final class ConditionalTracker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean condition; public final int eventCode;
    public final WithdrawViewModel viewModel;

    public ConditionalTracker(boolean condition, WithdrawViewModel viewModel, int eventCode, Continuation completion) {
        super(2, completion);
        this.condition = condition;
        this.viewModel = viewModel;
        this.eventCode = eventCode;
    }
    /**
     * The input value is ignored. The captured condition, model and code are copied into a new
     * instance bound to the given completion.
     */
    @Override public Continuation create(Object value, Continuation completion) {
        ConditionalTracker c = new ConditionalTracker(condition, viewModel, eventCode, completion);
        return c;
    }
    /**
     * Each call builds a fresh instance and runs its body at once, so one invocation reports at
     * most once.
     */
    @Override public Object invoke(Object p1, Object p2) { return ((ConditionalTracker)create(p1,(Continuation)p2)).invokeSuspend(Unit.INSTANCE); }
    @Override public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume result carries an exception, this rethrows it before any reporting.
        ResultKt.throwOnFailure(result);
        // Code 1016 goes out with a null payload through the WithdrawViewModel event reporter. A false
        // condition completes without reporting.
        if (condition) viewModel.getEventTracker().showToast(1016, null);
        return Unit.INSTANCE;
    }
}
