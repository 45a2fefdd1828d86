/*
 * Coroutine body that takes a string and, if the string has any non-whitespace character, shows it
 * as a short Android toast in the captured context. Because the body never suspends, a call
 * completes in one pass.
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

public final class ToastSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The string handed to create, stored here so that invokeSuspend can read it.
     */
    public Object L$0;
    public final Context $context;

    public ToastSuspendLambda(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ToastSuspendLambda toastSuspendLambda = new ToastSuspendLambda(this.$context, continuation);
        toastSuspendLambda.L$0 = obj;
        return toastSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to String, so any other type throws ClassCastException.
        ToastSuspendLambda toastSuspendLambda = (ToastSuspendLambda) create((String) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        toastSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = (String) this.L$0;
        // isBlank is true for "" and for whitespace-only text such as "  ", so no toast appears
        // for them.
        if (!StringsKt.isBlank(str)) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.$context, str, 0).show();
        }
        return Unit.INSTANCE;
    }
}
