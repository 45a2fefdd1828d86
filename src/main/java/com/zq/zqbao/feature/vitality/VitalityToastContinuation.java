package com.zq.zqbao.feature.vitality;

import continuations.SuspendLambda;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import results.ResultKt;

import runtime.Unit;

import scope.CoroutineScope;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that records event 1009 through the view model's eventTracker with no extra data.
 * It never suspends.
 */
public final class VitalityToastContinuation extends SuspendLambda implements Function2 {
  public final VitalityViewModel viewModel;

  public VitalityToastContinuation(VitalityViewModel viewModel, Continuation continuation) {
    this.viewModel = viewModel;
    super(2, continuation);
  }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new VitalityToastContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs a fresh copy built by create, so this lambda can be launched more than
        // once. The scope is not kept.
        VitalityToastContinuation sus = (VitalityToastContinuation)this.create(((CoroutineScope)scope), (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        sus.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before tracking, so nothing is recorded on failure.
        ResultKt.throwOnFailure(result);
        this.viewModel.eventTracker.track(1009, null);
        return Unit.INSTANCE;
    }

}
