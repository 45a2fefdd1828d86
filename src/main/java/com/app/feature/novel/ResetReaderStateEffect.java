/*
 * Suspend effect that resets reader-related Compose state each time it runs: progress goes to 0f,
 * and false goes to the visible, flag and pending states. It finishes without suspending; create
 * copies the four captured states into a new instance for each launch.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class ResetReaderStateEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $flagState;
    public final MutableState $pendingState;
    public final MutableState $progressState;
    public final MutableState $visibleState;

    public ResetReaderStateEffect(MutableState $progressState, MutableState $visibleState, MutableState $flagState, MutableState $pendingState, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.$progressState = $progressState;
        this.$visibleState = $visibleState;
        this.$flagState = $flagState;
        this.$pendingState = $pendingState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The new instance shares the same four MutableState objects, so resets land on the states
        // the caller holds.
        return new ResetReaderStateEffect(this.$progressState, this.$visibleState, this.$flagState, this.$pendingState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetReaderStateEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.$progressState.setValue(Float.valueOf(0.0f));
        // The visible and flag states are reset through NovelScreensKt helpers rather than direct
        // setValue calls, while pending is set directly.
        NovelScreensKt.setBooleanState(this.$visibleState, false);
        NovelScreensKt.setBooleanStateFlag(this.$flagState, false);
        this.$pendingState.setValue(false);
        return kotlin.Unit.INSTANCE;
    }
}
