/*
 * A suspend lambda that takes a String message and, when it has any non-whitespace character,
 * shows a short Toast through the captured Context. It finishes with Unit without suspending, and
 * each call works on its own new instance.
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
public final class ToastShower extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public Object msg;

    public ToastShower(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }
    @Override public Continuation create(Object value, Continuation completion) {
        ToastShower c = new ToastShower(context, completion);
        // Storing the value on the copy keeps concurrent invocations from overwriting one
        // another's message.
        c.msg = value;
        return c;
    }
    /**
     * A non-String first argument throws ClassCastException at this cast, before create runs.
     */
    @Override public Object invoke(Object p1, Object p2) { return ((ToastShower)create((String)p1,(Continuation)p2)).invokeSuspend(Unit.INSTANCE); }

    @Override public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String m = (String) msg;
        // The value 0 here is Toast.LENGTH_SHORT.
        if (!StringsKt.isBlank(m)) Toast.makeText(context, m, 0).show();
        return Unit.INSTANCE;
    }
}
