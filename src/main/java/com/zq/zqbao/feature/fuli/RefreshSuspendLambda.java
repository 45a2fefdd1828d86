/*
 * Coroutine body that asks the withdraw view model to refresh. create binds a new copy to the
 * given continuation and invoke runs it straight away. The body makes one refresh call and
 * finishes without suspending.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.jvm.functions.Function2;

public final class RefreshSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final WithdrawViewModel2 $viewModel;

    public RefreshSuspendLambda(WithdrawViewModel2 withdrawViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$viewModel = withdrawViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // A new instance per start keeps each launch's coroutine state apart while sharing the
        // same view model.
        return new RefreshSuspendLambda(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body never suspends, so its result is ignored and kotlin.Unit.INSTANCE is returned.
        RefreshSuspendLambda lambda = (RefreshSuspendLambda) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons afterStart = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown, so refresh runs only on a normal
        // start.
        kotlin.ResultKt.throwOnFailure(obj);
        this.$viewModel.refresh(null, 0);
        return kotlin.Unit.INSTANCE;
    }
}
