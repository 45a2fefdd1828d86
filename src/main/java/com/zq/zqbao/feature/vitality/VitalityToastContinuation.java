/*
 * Coroutine body that asks the view model's event tracker to show toast 1009 with a null second
 * argument, then finishes. It never suspends: invoke builds a fresh copy with create and runs
 * invokeSuspend at once.
 */
package com.zq.zqbao.feature.vitality;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class VitalityToastContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  public final VitalityViewModel viewModel;

  public VitalityToastContinuation(VitalityViewModel viewModel, Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
  }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new VitalityToastContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast only to match the signature; the new copy keeps just the view model.
        VitalityToastContinuation sus = (VitalityToastContinuation)this.create(((CoroutineScope)scope), (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        sus.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, before any toast is requested.
        ResultKt.throwOnFailure(result);
        this.viewModel.getEventTracker().showToast(1009, null);
        return Unit.INSTANCE;
    }

}
