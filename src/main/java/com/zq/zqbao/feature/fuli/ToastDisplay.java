/*
 * A suspend lambda that receives a String message and, unless it is blank, shows it as a short
 * Toast with the captured Context. It completes with Unit and never suspends. Each invoke runs on
 * a fresh instance holding that call's message.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;
import android.widget.Toast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Shows each non-blank message as a Toast.
 */
public final class ToastDisplay extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public Object msg;

    public ToastDisplay(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }
    @Override public Continuation create(Object value, Continuation completion) {
        ToastDisplay c = new ToastDisplay(context, completion);
        // The message lives only on the new instance, so the one that holds just the context keeps
        // msg unset.
        c.msg = value;
        return c;
    }
    /**
     * Casting p1 to String here makes a non-String argument fail before any instance is created.
     */
    @Override public Object invoke(Object p1, Object p2) { return ((ToastDisplay)create((String)p1,(Continuation)p2)).invokeSuspend(Unit.INSTANCE); }

    @Override public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String m = (String) msg;
        // A duration of 0 is Toast.LENGTH_SHORT. A message made only of spaces or tabs shows
        // nothing.
        if (!StringsKt.isBlank(m)) Toast.makeText(context, m, 0).show();
        return Unit.INSTANCE;
    }
}
