/*
 * Coroutine body for one loading step, working on two shared MutableStates: a boolean loading flag
 * and a title string. Unlike its sibling coroutines, invoke returns invokeSuspend's own result. A
 * caller therefore sees COROUTINE_SUSPENDED while the delay is pending and Unit once the step is
 * done.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

/**
 * Ends a loading step. It waits delayMs when that is positive, then clears the loading flag,
 * stores the destination name as the title and calls onLoaded.
 */
public final class LoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long delayMs;
    public final FuliDestination target;
    public final Function0 onLoaded;
    public final MutableState loadingState;
    public final MutableState titleState;
    /**
     * 0 before the first run and 1 once the delay has started. A resumption with label 1 skips the
     * delay.
     */
    public int label;

    public LoadingCoroutine(long j, FuliDestination fuliDestination, Function0 function0, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.delayMs = j;
        this.target = fuliDestination;
        this.onLoaded = function0;
        this.loadingState = mutableState;
        this.titleState = mutableState2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies all five captured values into a fresh instance bound to the given continuation.
        return new LoadingCoroutine(this.delayMs, this.target, this.onLoaded, this.loadingState, this.titleState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        LoadingCoroutine coroutine = (LoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed on resumption, such as cancellation during the delay, is rethrown here
        // before either state changes.
        ResultKt.throwOnFailure(obj);
        // A positive delayMs is waited first. Zero or a negative value runs the rest at once.
        if (this.label == 0 && this.delayMs > 0) {
            // The label is set before delay is called, so that the resumed call goes straight to
            // the updates. For example, delayMs 300 suspends once, then resumes with label 1.
            this.label = 1;
            if (DelayKt.delay(this.delayMs, this) == coroutineSingletons) {
                // Returning the marker suspends this coroutine. Delay later resumes this same
                // frame.
                return coroutineSingletons;
            }
        }
        // The loading flag is cleared first, then the title is set, and onLoaded runs last, after
        // both states are written.
        FuliScreenKt.setBooleanState(this.loadingState, false);
        MutableState mutableState = this.titleState;
        FuliDestination fuliDestination = this.target;
        // The title is the enum constant's name, for example LevelDesc, not display text.
        String name = fuliDestination.name();
        mutableState.setValue(name);
        this.onLoaded.invoke();
        return Unit.INSTANCE;
    }
}
