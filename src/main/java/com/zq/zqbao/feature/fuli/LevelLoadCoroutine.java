/*
 * Coroutine body run for a FuliDestination that finishes without suspending. For LevelDesc it may
 * start a member refresh. For every destination except Main, it resets a flip-card MutableState to
 * a fresh FlipCardOpenResult.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class LevelLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FuliDestination target;
    public final FuliViewModel viewModel;
    public final MutableState state;

    public LevelLoadCoroutine(FuliDestination fuliDestination, FuliViewModel fuliViewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.target = fuliDestination;
        this.viewModel = fuliViewModel;
        this.state = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a new instance with the same destination, view model and state, bound to the
        // given continuation. The launcher runs that new instance, not this one.
        return new LevelLoadCoroutine(this.target, this.viewModel, this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        LevelLoadCoroutine coroutine = (LevelLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped. The body never returns the suspension marker, so
        // it has completed by the time invoke returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure handed in as the result before any state is touched.
        ResultKt.throwOnFailure(obj);
        // For LevelDesc, the pending-reward flag is set before MemberRefreshTask is launched in
        // the view model scope. A second entry while the flag is still true therefore launches
        // nothing.
        if (this.target == FuliDestination.LevelDesc) {
            FuliViewModel fuliViewModel = this.viewModel;
            System.currentTimeMillis();
            if (!fuliViewModel.getHasPendingReward()) {
                fuliViewModel.setHasPendingReward(true);
                BuildersKt.launch(ViewModelKt.getViewModelScope(fuliViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MemberRefreshTask(fuliViewModel));
            }
        }
        // LevelDesc also passes this check, so it gets both the refresh and the state reset.
        if (this.target != FuliDestination.Main) {
            FlipCardOpenResult result = new FlipCardOpenResult();
            List rewardAmounts = FuliScreenKt.REWARD_AMOUNTS;
            this.state.setValue(result);
        }
        return Unit.INSTANCE;
    }
}
