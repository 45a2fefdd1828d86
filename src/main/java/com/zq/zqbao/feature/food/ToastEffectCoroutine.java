/*
 * Coroutine body that reads the error message from the current FoodUiState and shows it as a short
 * toast in the captured Context. create copies the state and context into a new instance. invoke
 * builds that instance and runs its body straight through, so the toast is shown inside the invoke
 * call.
 */
package com.zq.zqbao.feature.food;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

/**
 * Shows the current errorMessage as a toast. Null, or a message that is blank,
 * shows nothing. Each run shows the message again, with no check for repeats.
 */
public final class ToastEffectCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final State $state$delegate;
    public final Context $context;

    public ToastEffectCoroutine(State $state$delegate, Context $context, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.$state$delegate = $state$delegate;
        this.$context = $context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        // Each start gets its own instance holding the same state and context.
        return new ToastEffectCoroutine(this.$state$delegate, this.$context, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ToastEffectCoroutine coroutine = (ToastEffectCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed Result passed in is rethrown before the state is read, so no toast is shown.
        kotlin.ResultKt.throwOnFailure($result);
        int initFlag = FoodScreenKt.initMarker;
        // The cast requires the state to hold a FoodUiState. The message is read once, so the
        // check and the toast use the same text.
        String it = ((FoodUiState) this.$state$delegate.getValue()).getErrorMessage();
        if (it != null) {
            // A blank message, such as "" or "   ", is turned into null here and then skipped by
            // the check below.
            if (kotlin.text.StringsKt.isBlank(it)) {
                it = null;
            }
            if (it != null) {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.$context, it, 0).show();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
