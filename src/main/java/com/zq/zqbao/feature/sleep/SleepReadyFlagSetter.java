/*
 * Coroutine body that marks a captured MutableState as true and returns Unit straight away. Each
 * launch goes through create, which copies the same state reference into a new instance. Any
 * number of runs leaves the state true.
 */
package com.zq.zqbao.feature.sleep;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SleepReadyFlagSetter extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Must hold a value that accepts Boolean.TRUE, since that is the only value written.
    */
   public final MutableState state;

   public SleepReadyFlagSetter(MutableState state, Continuation continuation) {
      super(2, continuation);
      this.state = state;
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      return new SleepReadyFlagSetter(this.state, $completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((SleepReadyFlagSetter)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(value);
      this.state.setValue(Boolean.TRUE);
      // Returns without suspending, so the launching coroutine completes on its first step.
      return Unit.INSTANCE;
   }
}
