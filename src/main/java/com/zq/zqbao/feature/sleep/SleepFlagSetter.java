/*
 * Coroutine body that sets a captured MutableState to true in one step and completes without
 * suspending. create builds a new instance holding the same state, so repeated launches all target
 * one shared flag.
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

public final class SleepFlagSetter extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Shared by every instance made through create. Setting it has no effect on the coroutine
    * itself.
    */
   public final MutableState state;

   public SleepFlagSetter(MutableState state, Continuation continuation) {
      super(2, continuation);
      this.state = state;
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      return new SleepFlagSetter(this.state, $completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((SleepFlagSetter)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(value);
      // Always writes Boolean.TRUE. Nothing here ever resets the flag to false.
      this.state.setValue(Boolean.TRUE);
      return Unit.INSTANCE;
   }
}
