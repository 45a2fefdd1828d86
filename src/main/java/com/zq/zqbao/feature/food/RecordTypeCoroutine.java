package com.zq.zqbao.feature.food;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Tells onResult whether the selected mode is anything other than FoodMode.Record.
 */
public final class RecordTypeCoroutine extends O4.i implements Function2 {
    public final Function1 onResult;
    public final MutableState $typeState;

    public RecordTypeCoroutine(MutableState $typeState, Function1 $onResult, M4.f $completion) {
        super(2, $completion);
        this.onResult = $onResult;
        this.$typeState = $typeState;
    }

    @Override
    public final M4.f create(Object value, M4.f $completion) {
        Function1 function1 = this.onResult;
        return new RecordTypeCoroutine(this.$typeState, function1, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        RecordTypeCoroutine coroutine = (RecordTypeCoroutine) create((h5.v_2) p1, (M4.f) p2);
        I4.A_2 unit = I4.A_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        a.a_2.s($result);
        int initFlag = FoodScreenKt.initFlag;
        // The comparison is by reference, so a null value in the state also reports true.
        Boolean notRecord = (FoodMode) this.$typeState.getValue() != FoodMode.Record;
        this.onResult.invoke(notRecord);
        return I4.A_2.a;
    }
}
