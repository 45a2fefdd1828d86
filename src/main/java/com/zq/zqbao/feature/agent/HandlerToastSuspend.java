/*
 * Suspend block that takes a message string and shows it as a toast through ToastUtils.showText
 * with the captured Context. create copies the context into a new instance and stores the string
 * in L$0. invoke builds that instance and runs invokeSuspend straight away. The body has no
 * suspension point, so it finishes within a single call.
 */
package com.zq.zqbao.feature.agent;

import android.content.Context;
import android.os.Handler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.compose.dispatch.ToastUtils;

public final class HandlerToastSuspend extends SuspendLambda implements Function2<String, Continuation<? super Unit>, Object> {
    /**
     * Set by create to the incoming string and read back by invokeSuspend, so create must run
     * before invokeSuspend.
     */
    public Object L$0;
    public final Context $context;

    public HandlerToastSuspend(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HandlerToastSuspend handlerToastSuspend = new HandlerToastSuspend(this.$context, continuation);
        handlerToastSuspend.L$0 = obj;
        return handlerToastSuspend;
    }

    @Override
    public final Object invoke(String str, Continuation<? super Unit> continuation) {
        // Each invoke makes a fresh instance, so the L$0 of one message never carries over to
        // another.
        return ((HandlerToastSuspend) create(str, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value carries a failure, before any toast is shown.
        kotlin.ResultKt.throwOnFailure(obj);
        String str = (String) this.L$0;
        // Returns early without a toast when the message is blank.
        if (kotlin.text.StringsKt.isBlank(str)) {
            return Unit.INSTANCE;
        }
        Handler handler = ToastUtils.handler;
        // Receives the message unchanged, including any leading or trailing spaces.
        ToastUtils.showText(this.$context, str);
        return Unit.INSTANCE;
    }
}
