/*
 * A one-shot coroutine body that flips a Compose MutableState to true. invoke creates a fresh copy
 * bound to the caller's continuation and runs invokeSuspend right away, and since the body never
 * suspends, the state is set and Unit returned within that single call.
 */
package com.zq.zqbao.feature.eat;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Sets the given flag state to true when the coroutine runs.
public final class EatFlagSetterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * State shared with the launching code; create passes this same object to every copy, so each
     * run writes to it.
     */
    public final MutableState flagState;

    public EatFlagSetterCoroutine(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.flagState = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new EatFlagSetterCoroutine(this.flagState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        EatFlagSetterCoroutine coroutine = (EatFlagSetterCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before the state is
        // touched.
        ResultKt.throwOnFailure(obj);
        Boolean flag = Boolean.TRUE;
        this.flagState.setValue(flag);
        return Unit.INSTANCE;
    }
}
