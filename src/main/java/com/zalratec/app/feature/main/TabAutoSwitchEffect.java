/*
 * One-shot coroutine body that selects tab 1 on the view model when one boolean state is false and
 * one integer state is 0. It finishes without suspending. create builds a fresh copy bound to a
 * new continuation, and invoke runs that copy's invokeSuspend straight away.
 */
package com.zalratec.app.feature.main;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TabAutoSwitchEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel $viewModel;
    /**
     * Despite its name, this state is cast to Boolean when read. The other state, visibleSet, is
     * the one read as a number.
     */
    public final State $visibleTabs$delegate;
    public final State $visibleSet$delegate;

    public TabAutoSwitchEffect(MainViewModel mainViewModel, State visibleTabs, State visibleSet, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = mainViewModel;
        this.$visibleTabs$delegate = visibleTabs;
        this.$visibleSet$delegate = visibleSet;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets its own instance that captures the same view model and states, so repeated
        // launches share no coroutine state.
        return new TabAutoSwitchEffect(this.$viewModel, this.$visibleTabs$delegate, this.$visibleSet$delegate, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        ((TabAutoSwitchEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        // Returns Unit whatever invokeSuspend returned, because the body completes in a single
        // pass.
        return Unit.INSTANCE;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resume value before any state is read.
        ResultKt.throwOnFailure(result);
        // Switch to tab 1 when the flag is off while tab 0 is selected
        if (!((Boolean) this.$visibleTabs$delegate.getValue()) && ((Number) this.$visibleSet$delegate.getValue()).intValue() == 0) {
            // For example, false with 0 selects tab 1, while false with 2, or true with 0, leaves
            // the selection unchanged.
            this.$viewModel.selectTab(1);
        }
        return Unit.INSTANCE;
    }
}
