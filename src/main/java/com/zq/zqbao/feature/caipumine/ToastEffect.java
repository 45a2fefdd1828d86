/*
 * Coroutine body, run as a Compose effect, that shows the pending mine-page message as a Toast and
 * then clears it. It reads the text from errorState, shows it with the captured context, and sets
 * the view model's toast message state back to null so the same text is not shown twice.
 */
package com.zq.zqbao.feature.caipumine;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * 弹出 Toast 提示，并清除提示状态。
 */
public final class ToastEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    /** 提示消息状态 */
    public final State errorState;

    /** 上下文 */
    public final Context context;

    /** 视图层 */
    public final MineViewModel viewModel;

    public ToastEffect(State errorState, Context context, MineViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.errorState = errorState;
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Context context = this.context;
        MineViewModel viewModel = this.viewModel;
        // Each launch needs its own instance bound to the new completion; the incoming value is
        // ignored.
        ToastEffect result = new ToastEffect(this.errorState, context, viewModel, completion);
        return result;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ToastEffect effect = (ToastEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension points, so running it directly always ends with Unit.
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String value = (String) this.errorState.getValue();
        // A null message means nothing is pending, so neither the Toast nor the reset happens.
        if (value != null) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.context, value, 0).show();
            this.viewModel.get_toastMessage().setValue(null);
        }
        return Unit.INSTANCE;
    }

}
