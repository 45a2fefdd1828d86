/*
 * Suspend block that sets a Compose boolean state to true when asked to. It never suspends and
 * always completes with Unit.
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

public final class MarkSeenLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState seenState;

    public final boolean shouldMark;

    public MarkSeenLambda(boolean flag, MutableState seenState, Continuation continuation) {
        super(2, continuation);
        this.shouldMark = flag;
        this.seenState = seenState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance with the same flag and state is made for each run, bound to the given
        // continuation.
        return new MarkSeenLambda(this.shouldMark, this.seenState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MarkSeenLambda markSeenLambda = (MarkSeenLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit is returned, which holds because that
        // method has no suspension point.
        markSeenLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Nothing is written when shouldMark is false or the state is already true. A true value
        // is never set back to false, and repeated runs cause no extra state write.
        if (this.shouldMark && !((Boolean) this.seenState.getValue()).booleanValue()) {
            this.seenState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
