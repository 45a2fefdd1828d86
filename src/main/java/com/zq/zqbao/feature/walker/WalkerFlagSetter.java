/*
 * Coroutine body that sets the captured MutableState to true and finishes without suspending.
 * invoke builds a fresh copy through create, runs it on the spot and returns Unit.
 */
package com.zq.zqbao.feature.walker;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class WalkerFlagSetter extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MutableState flag;

  public WalkerFlagSetter(MutableState flag, Continuation continuation) {
    super(2, continuation);
    this.flag = flag;
  }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new WalkerFlagSetter(this.flag, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        WalkerFlagSetter sus = (WalkerFlagSetter)this.create(((CoroutineScope)scope), (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        sus.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, so in that case the flag is left untouched.
        ResultKt.throwOnFailure(result);
        Boolean value = Boolean.TRUE;
        // Running this body again simply writes true again.
        this.flag.setValue(value);
        return Unit.INSTANCE;
    }

}
