/*
 * Coroutine effect body that shows the current SleepUiState error message as a toast, using the
 * captured Context. create copies both the state and the context into a new instance. The body
 * reads the state once per run and does not suspend.
 */
package com.zq.zqbao.feature.sleep;

import android.content.Context;

import androidx.compose.runtime.State;

import app.compose.dispatch.ToastUtils;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class SleepToastEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Its value must be a SleepUiState, or the cast in invokeSuspend fails.
    */
   public final State state;
   public final Context context;

   public SleepToastEffect(State state, Context context, Continuation continuation) {
      super(2, continuation);
      this.state = state;
      this.context = context;
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      return new SleepToastEffect(this.state, this.context, $completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((SleepToastEffect)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(value);
      // A null message skips the toast entirely.
      String message = ((SleepUiState)this.state.getValue()).getErrorMessage();
      if (message != null) {
         // Blank messages are not shown
         String content = StringsKt.isBlank(message) ? null : message;
         if (content != null) {
            // No deduplication happens here. Each run with a non-blank message shows a toast, even
            // if the message is unchanged.
            ToastUtils.show(this.context, 0, content);
         }
      }

      return Unit.INSTANCE;
   }
}
