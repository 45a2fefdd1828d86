/*
 * A suspend lambda that takes a message and, when it is not blank, shows it through
 * ToastUtils.showText with the captured Context. It completes with Unit without suspending. Each
 * invocation gets its own instance carrying that call's message.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;
import android.os.Handler;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import app.compose.dispatch.ToastUtils;

public final class PlatformNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Context context;
  public Object rawMessage;
  
  public PlatformNotifier(Context context, Continuation completion) { super(2, completion); this.context = context; }
  /**
   * The message is set on the new instance only. Two calls never share a rawMessage, because the
   * instance holding this lambda's context keeps its own field untouched.
   */
  @Override public Continuation create(Object message, Continuation completion) { PlatformNotifier n = new PlatformNotifier(context, completion); n.rawMessage = message; return n; }
  @Override public Object invoke(Object m, Object c) { return ((PlatformNotifier)create(m, (Continuation)c)).invokeSuspend(Unit.INSTANCE); }
  @Override public Object invokeSuspend(Object r) {
      CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED; ResultKt.throwOnFailure(r);
      // A non-String message makes this cast throw ClassCastException.
      String msg = (String) rawMessage;
      // Blank means empty or whitespace only, so a message of "   " shows nothing.
      if (!StringsKt.isBlank(msg)) { Handler handler = ToastUtils.mainHandler; ToastUtils.showText(context, msg); }
      return Unit.INSTANCE;
  }
}
