/*
 * Suspend block that sets a Compose long counter to zero and then empties a snapshot list. Both
 * happen in one run without suspending, and it completes with Unit.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetCounterLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableLongState counter;

    public final SnapshotStateList list;

    public ResetCounterLambda(SnapshotStateList snapshotStateList, MutableLongState mutableLongState, Continuation continuation) {
        super(2, continuation);
        this.list = snapshotStateList;
        this.counter = mutableLongState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance holding the same list and counter, so both resets always
        // apply to the states given at construction.
        return new ResetCounterLambda(this.list, this.counter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any scope type other than CoroutineScope throws at the cast. Unit is returned whatever
        // invokeSuspend gives.
        ResetCounterLambda opsCategoryLambda = (ResetCounterLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        opsCategoryLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.counter.setLongValue(0L);
        // Running again on an already reset state writes 0 and clears an empty list, so it ends
        // with the same values.
        this.list.clear();
        return Unit.INSTANCE;
    }
}
