/*
 * Coroutine body that reacts once to the current auth UI state. On AuthSuccessState it clears the
 * view model's message and then calls onSuccess; on ErrorState it shows the error message as a
 * toast and then clears the message; any other state does nothing. create rebuilds the effect with
 * the same four captured values for each launch.
 */
package com.fendano.ysmfxs.feature.auth;

import android.content.Context;
import android.os.Handler;

import androidx.compose.runtime.State;

import app.compose.dispatch.ToastUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ObserveAuthStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthViewModel viewModel;
    public final Function0 onSuccess;
    public final Context context;
    public final State uiState;

    public ObserveAuthStateEffect(AuthViewModel viewModel, Function0 onSuccess, Context context, State uiState,
            Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.onSuccess = onSuccess;
        this.context = context;
        this.uiState = uiState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Context context = this.context;
        State uiState = this.uiState;
        return new ObserveAuthStateEffect(viewModel, onSuccess, context, uiState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the fresh instance's body at once; it never suspends, so Unit is returned directly.
        ObserveAuthStateEffect effect = (ObserveAuthStateEffect) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Reads the state when the body runs, not when the effect was created.
        AuthUiState value = (AuthUiState) uiState.getValue();
        boolean isSuccess = value instanceof AuthSuccessState;
        AuthViewModel viewModel = this.viewModel;
        if (isSuccess) {
            // In this branch clearMessage runs before onSuccess, while in the error branch it runs
            // after the toast.
            viewModel.clearMessage();
            onSuccess.invoke();
        } else if (value instanceof ErrorState) {
            Handler handler = ToastUtils.mainHandler;
            String message = ((ErrorState) value).getMessage();
            // The message is taken from the ErrorState before clearMessage is called, so the toast
            // shows the error text.
            ToastUtils.show(context, 0, message);
            viewModel.clearMessage();
        }
        return Unit.INSTANCE;
    }
}
