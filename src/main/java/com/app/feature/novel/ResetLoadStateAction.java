/*
 * Coroutine body that switches the loading flag off and replaces the other two states with empty
 * sets. create copies the captured states into a fresh instance bound to a new continuation.
 * invoke builds that instance and runs invokeSuspend on it directly. The body never suspends, so
 * it finishes within that one call.
 */
package com.app.feature.novel;

public final class ResetLoadStateAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState<java.lang.Boolean> isLoading;
    public final androidx.compose.runtime.MutableState errorMessage;
    public final androidx.compose.runtime.MutableState pageState;

    public ResetLoadStateAction(androidx.compose.runtime.MutableState<java.lang.Boolean> mutableState, androidx.compose.runtime.MutableState errorMessage, androidx.compose.runtime.MutableState pageState, kotlin.coroutines.Continuation continuation) {
        // The 2 passed to SuspendLambda is its arity, matching the scope and continuation
        // arguments of invoke.
        super(2, continuation);
        this.isLoading = mutableState;
        this.errorMessage = errorMessage;
        this.pageState = pageState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final kotlin.coroutines.Continuation create(java.lang.Object obj, kotlin.coroutines.Continuation continuation) {
        final androidx.compose.runtime.MutableState errorMessage = this.errorMessage;
        final androidx.compose.runtime.MutableState pageState = this.pageState;
        return new com.app.feature.novel.ResetLoadStateAction(this.isLoading, errorMessage, pageState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw.
        com.app.feature.novel.ResetLoadStateAction action = (com.app.feature.novel.ResetLoadStateAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result holds a failure, before any state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        java.util.List list = com.app.feature.novel.NovelScreensKt.COIN_BURST_KEYFRAMES;
        this.isLoading.setValue(java.lang.Boolean.FALSE);
        // Both states receive an empty set, not null.
        this.errorMessage.setValue(kotlin.collections.SetsKt.emptySet());
        this.pageState.setValue(kotlin.collections.SetsKt.emptySet());
        return kotlin.Unit.INSTANCE;
    }
}
