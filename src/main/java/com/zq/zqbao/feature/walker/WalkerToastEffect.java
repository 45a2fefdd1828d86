/*
 * Coroutine body that reads errorMessage from the walker UI state once and shows it through
 * ToastUtils with the captured context. It finishes without suspending: invoke builds a fresh copy
 * via create and runs it right away.
 */
package com.zq.zqbao.feature.walker;

import android.content.Context;
import android.os.Handler;

import androidx.compose.runtime.State;

import app.compose.dispatch.ToastUtils;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function2;

// 界面状态带有非空错误信息时弹出 Toast。
public final class WalkerToastEffect extends SuspendLambda implements Function2<Object, Object, Object> {
  public final State uiState;
  public final Context context;

  public WalkerToastEffect(State uiState, Context context, Continuation continuation) {
    super(2, continuation);
    this.uiState = uiState;
    this.context = context;
  }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new WalkerToastEffect(this.uiState, this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        WalkerToastEffect sus = (WalkerToastEffect)this.create(((CoroutineScope)scope), (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        sus.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown before the state is read.
        ResultKt.throwOnFailure(result);
        String message = ((WalkerUiState)this.uiState.getValue()).getErrorMessage();
        if(message != null) {
            // Whitespace-only text counts as no message. For example, "  " becomes null and
            // nothing is shown, while "Network error" is passed to ToastUtils.show with 0 as its
            // second argument.
            if(StringsKt.isBlank(message)) {
                message = null;
            }
            if(message != null) {
                Handler handler = ToastUtils.handler;
                ToastUtils.show(this.context, 0, message);
            }
        }
        return Unit.INSTANCE;
    }

}
