/*
 * Coroutine body that passes a fixed boolean to whichever callback a Compose State currently
 * holds. It completes in a single step without suspending, and invoke returns Unit whatever
 * invokeSuspend produces.
 */
package com.app.feature.novel;

import androidx.compose.runtime.State;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FlagUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enable;
    /**
     * State wrapping a Function1. It is read when the coroutine runs, not when it is created, so a
     * callback swapped in between is the one called.
     */
    public final State $onCoinBurstPlaybackChange$delegate;

    public FlagUpdateCoroutine(boolean z, State state, Continuation continuation) {
        super(2, continuation);
        this.$enable = z;
        this.$onCoinBurstPlaybackChange$delegate = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; the new instance carries the same flag and State.
        return new FlagUpdateCoroutine(this.$enable, this.$onCoinBurstPlaybackChange$delegate, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        FlagUpdateCoroutine coroutine = (FlagUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded, so callers of invoke always get Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = NovelScreensKt.COIN_BURST_KEYFRAMES;
        ((Function1) this.$onCoinBurstPlaybackChange$delegate.getValue()).invoke(Boolean.valueOf(this.$enable));
        return Unit.INSTANCE;
    }
}
