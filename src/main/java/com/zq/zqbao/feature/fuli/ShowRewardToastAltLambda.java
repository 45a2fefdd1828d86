/*
 * Coroutine body that plays a reward sound through playRewardSound, using the stored context and a
 * fixed resource id, when showToast is true. Otherwise it does nothing. create copies showToast
 * and context into a new instance with the given continuation. invoke builds that instance, runs
 * it at once, and returns Unit without waiting on any suspension.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ShowRewardToastAltLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final boolean showToast;

    public ShowRewardToastAltLambda(boolean showToast, Context context, Continuation continuation) {
        super(2, continuation);
        this.showToast = showToast;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowRewardToastAltLambda(this.showToast, this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is cast but not stored. Only showToast, context and the continuation
        // reach the new instance.
        ShowRewardToastAltLambda lambda = (ShowRewardToastAltLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the flag check, so no sound plays after a
        // failure.
        ResultKt.throwOnFailure(result);
        if (this.showToast) {
            // The integer passed here is the only thing that differs from ShowRewardToastLambda.
            FuliCaipuHomeRewardPopupPageKt.playRewardSound(this.context, 2131820548);
        }
        return Unit.INSTANCE;
    }
}
