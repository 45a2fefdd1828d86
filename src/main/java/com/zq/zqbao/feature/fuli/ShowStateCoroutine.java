/*
 * Coroutine body that sets a shared boolean MutableState to true and ends without suspending.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState showState;

    public ShowStateCoroutine(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.showState = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Captures the same state in a new instance bound to the given continuation, which is the
        // one actually run.
        return new ShowStateCoroutine(this.showState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ShowStateCoroutine coroutine = (ShowStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The return value is ignored because the body cannot suspend. The state is already true
        // when invoke returns.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the result, so the state is not set in that case.
        ResultKt.throwOnFailure(obj);
        // Only ever writes true. Setting it back to false is left to other code.
        this.showState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
