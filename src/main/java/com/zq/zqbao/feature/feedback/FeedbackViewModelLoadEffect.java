/*
 * Coroutine effect body that starts a load on MyFeedbackViewModel when it is launched. create
 * builds a fresh instance that holds the same view model, and invoke runs it at once.
 * invokeSuspend calls load(false) and never suspends, so the effect finishes in a single step.
 */
package com.zq.zqbao.feature.feedback;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FeedbackViewModelLoadEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MyFeedbackViewModel $viewModel;

    public FeedbackViewModelLoadEffect(MyFeedbackViewModel myFeedbackViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = myFeedbackViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own instance, but every instance refers to the same view model.
        return new FeedbackViewModelLoadEffect(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        ((FeedbackViewModelLoadEffect) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows before any work is done if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        MyFeedbackViewModel myFeedbackViewModel = this.$viewModel;
        myFeedbackViewModel.load(false);
        return Unit.INSTANCE;
    }
}
