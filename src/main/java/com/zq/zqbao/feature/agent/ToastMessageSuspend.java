/*
 * Suspend block that shows a message string as a short Android Toast using the captured Context.
 * create makes a new instance with the same context and puts the string in L$0, and invoke runs
 * invokeSuspend on that instance right away. The body has no suspension point.
 */
package com.zq.zqbao.feature.agent;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ToastMessageSuspend extends SuspendLambda implements Function2<String, Continuation<? super Unit>, Object> {
    public final Context $context;
    /**
     * Filled by create; invokeSuspend casts it to String.
     */
    public Object L$0;

    public ToastMessageSuspend(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ToastMessageSuspend toastMessageSuspend = new ToastMessageSuspend(this.$context, continuation);
        toastMessageSuspend.L$0 = obj;
        return toastMessageSuspend;
    }

    @Override
    public final Object invoke(String str, Continuation<? super Unit> continuation) {
        return ((ToastMessageSuspend) create(str, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the message is read.
        kotlin.ResultKt.throwOnFailure(obj);
        String str = (String) this.L$0;
        // Returns early without a toast when the message is blank.
        if (kotlin.text.StringsKt.isBlank(str)) {
            return Unit.INSTANCE;
        }
        // Duration 0 is Toast.LENGTH_SHORT; the toast is created and shown directly here rather
        // than through ToastUtils.
        Toast.makeText(this.$context, str, 0).show();
        return Unit.INSTANCE;
    }
}
