/*
 * Coroutine body that reports readiness once splash progress and state both allow it. It reads the
 * current progress and state a single time. It calls onReady with true only when progress is at
 * least 1.0 and the state is a SplashDoneState; otherwise it finishes without calling anything.
 */
package com.zq.zqbao.feature.splash;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SplashWaitForStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onReady;
    public final State progress;
    public final State state;

    public SplashWaitForStateCoroutine(Function1 onReady, State state, State state2, Continuation continuation) {
        super(2, continuation);
        this.onReady = onReady;
        // The constructor's second argument is the progress and its third is the state; create
        // passes them back in that order.
        this.progress = state;
        this.state = state2;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        State state = this.progress;
        State state2 = this.state;
        return new SplashWaitForStateCoroutine(this.onReady, state, state2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SplashWaitForStateCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Example: progress 0.99 with a SplashDoneState does nothing, and 1.0 with WaitingNetwork
        // does nothing either.
        if (((Number) this.progress.getValue()).floatValue() >= 1.0f && this.state.getValue() instanceof SplashDoneState) {
            this.onReady.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
