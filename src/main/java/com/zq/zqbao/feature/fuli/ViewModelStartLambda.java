/*
 * Calls FuliViewModel.refreshUserInfo once as a suspend block that finishes without suspending.
 * invoke copies it through create with the given continuation, runs the body immediately and
 * returns Unit.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ViewModelStartLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FuliViewModel viewModel;

    public ViewModelStartLambda(FuliViewModel fuliViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = fuliViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The first argument is ignored, and every copy shares the same view model.
        return new ViewModelStartLambda(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((ViewModelStartLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown, in which case refreshUserInfo is skipped.
        ResultKt.throwOnFailure(result);
        this.viewModel.refreshUserInfo();
        return kotlin.Unit.INSTANCE;
    }
}
