/*
 * Shows a pending message from a Compose state as a short Android toast, then clears the view
 * model's popup trigger. It runs without suspending and completes with Unit.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class ToastLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final State messageState;

    public final RedBagRainViewModel viewModel;

    public final Context context;

    /**
     * Create copies the context, view model and state into each new instance.
     */
    public ToastLambda(Context context, RedBagRainViewModel viewModel, State state, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = viewModel;
        this.messageState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RedBagRainViewModel viewModel = this.viewModel;
        State state = this.messageState;
        return new ToastLambda(this.context, viewModel, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ToastLambda toastLambda = (ToastLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        toastLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = (String) this.messageState.getValue();
        // The text is trimmed and null becomes empty. So "  Hi  " shows "Hi", while null or
        // whitespace-only text shows nothing.
        String strTrim = str != null ? StringsKt.trim(str).toString() : null;
        if (strTrim == null) {
            strTrim = "";
        }
        if (strTrim.length() > 0) {
            // The duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.context, strTrim, 0).show();
            // The trigger is cleared only after a toast was shown. An empty message leaves it as
            // it is.
            this.viewModel.getPopupTrigger().setValue(null);
        }
        return Unit.INSTANCE;
    }
}
