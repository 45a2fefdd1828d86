package com.zq.zqbao.feature.food;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls $onNotEmpty at most once per run, and only when the state reads true. A false value does
 * nothing, and nothing here runs it again.
 */
public final class StateGatedCoroutine extends O4.i implements Function2 {
    public final Function0 $onNotEmpty;
    public final State $databaseHasExistingData$delegate;

    public StateGatedCoroutine(Function0 $onNotEmpty, State $databaseHasExistingData$delegate, M4.f $completion) {
        super(2, $completion);
        this.$onNotEmpty = $onNotEmpty;
        this.$databaseHasExistingData$delegate = $databaseHasExistingData$delegate;
    }

    @Override
    public final M4.f create(Object value, M4.f $completion) {
        return new StateGatedCoroutine(this.$onNotEmpty, this.$databaseHasExistingData$delegate, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke runs the body on a fresh copy from create and returns the same value whatever
        // invokeSuspend returned.
        StateGatedCoroutine coroutine = (StateGatedCoroutine) create((h5.v_2) p1, (M4.f) p2);
        I4.A_2 unit = I4.A_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        a.a_2.s($result);
        State state = this.$databaseHasExistingData$delegate;
        int initFlag = FoodScreenKt.initFlag;
        // The value is unboxed, so null in the state throws NullPointerException instead of acting
        // as false.
        if ((Boolean) state.getValue()) {
            this.$onNotEmpty.invoke();
        }
        return I4.A_2.a;
    }
}
