/*
 * Sets a captured Compose MutableState to true as a suspend block that never suspends. invoke
 * copies it with the given continuation through create, runs the body at once and returns Unit.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetStateTrueLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The block writes Boolean.TRUE, so this state should hold a Boolean for any reader that casts
     * its value.
     */
    public final MutableState state;

    public SetStateTrueLambda(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SetStateTrueLambda(this.state, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((SetStateTrueLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the state changes, which leaves the state untouched.
        ResultKt.throwOnFailure(result);
        this.state.setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
