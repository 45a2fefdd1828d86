/*
 * Coroutine body that shows a toast for each message it is started with, using the captured
 * Context. Blank messages, empty or whitespace only, produce no toast.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import app.compose.dispatch.ToastUtils;

public final class FuliToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object message;
    public final Context context;

    public FuliToastCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object message, Continuation continuation) {
        FuliToastCoroutine fuliToastCoroutine = new FuliToastCoroutine(this.context, continuation);
        // The message is the first argument of invoke, stored on a fresh instance so each start
        // has its own text.
        fuliToastCoroutine.message = message;
        return fuliToastCoroutine;
    }

    @Override
    public final Object invoke(Object message, Object continuation) {
        // The first argument must be a String, or the cast throws.
        FuliToastCoroutine fuliToastCoroutine = (FuliToastCoroutine) create((String) message, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        fuliToastCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String text = (String) this.message;
        // Example: "  " is skipped, while "Done" is shown.
        if (!StringsKt.isBlank(text)) {
            ToastUtils.show(this.context, 0, text);
        }
        return Unit.INSTANCE;
    }
}
