package com.zq.zqbao.feature.food;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

/**
 * Shows the current errorMessage as a toast. Null, or a message that passes the e5.p.V check,
 * shows nothing. Each run shows the message again, with no check for repeats.
 */
public final class ToastEffectCoroutine extends O4.i implements Function2 {
    public final State $state$delegate;
    public final Context $context;

    public ToastEffectCoroutine(State $state$delegate, Context $context, M4.f $completion) {
        super(2, $completion);
        this.$state$delegate = $state$delegate;
        this.$context = $context;
    }

    @Override
    public final M4.f create(Object value, M4.f $completion) {
        return new ToastEffectCoroutine(this.$state$delegate, this.$context, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ToastEffectCoroutine coroutine = (ToastEffectCoroutine) create((h5.v_2) p1, (M4.f) p2);
        I4.A_2 unit = I4.A_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        a.a_2.s($result);
        int initFlag = FoodScreenKt.initFlag;
        String it = ((FoodUiState) this.$state$delegate.getValue()).errorMessage;
        if (it != null) {
            if (e5.p.V(it)) {
                it = null;
            }
            if (it != null) {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.$context, it, 0).show();
            }
        }
        return I4.A_2.a;
    }
}
