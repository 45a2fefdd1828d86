/*
 * Suspend block that sets a Compose boolean state to true when run in a coroutine scope and
 * finishes without suspending. invoke creates a fresh instance bound to the new continuation and
 * runs it immediately, sharing the same state object.
 */
package com.zq.zqbao.feature.walker;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetStateTrueLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final MutableState<Boolean> visibleState;

    public SetStateTrueLambda(MutableState<Boolean> state, Continuation completion) {
        super(2, completion);
        visibleState = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Every run gets its own instance, but all instances share one state.
        return new SetStateTrueLambda(visibleState, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // A new lambda is made for this completion, and invokeSuspend runs on it with Unit as the
        // start value.
        return ((SetStateTrueLambda) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object rawValue) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here, so the state only changes on a normal start.
        ResultKt.throwOnFailure(rawValue);
        visibleState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
