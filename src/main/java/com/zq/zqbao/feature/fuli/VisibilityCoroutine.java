/*
 * Coroutine body that, when isVisible is false, replaces a shared MutableState with a fresh
 * FlipCardOpenResult. When isVisible is true, it leaves the state untouched. It finishes without
 * suspending.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isVisible;
    public final MutableState state;

    public VisibilityCoroutine(boolean z, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.isVisible = z;
        this.state = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the flag and state into a new instance bound to the given continuation, which is
        // the one run.
        return new VisibilityCoroutine(this.isVisible, this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        VisibilityCoroutine coroutine = (VisibilityCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result is dropped because the body never suspends. Any reset has already happened
        // when invoke returns.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the result, so no reset happens in that case.
        ResultKt.throwOnFailure(obj);
        // The reset happens only on the false case. For example, a false visibility flag yields a
        // new FlipCardOpenResult in the state, while true leaves whatever value was there.
        if (!this.isVisible) {
            FlipCardOpenResult result = new FlipCardOpenResult();
            List rewardAmounts = FuliScreenKt.REWARD_AMOUNTS;
            this.state.setValue(result);
        }
        return Unit.INSTANCE;
    }
}
