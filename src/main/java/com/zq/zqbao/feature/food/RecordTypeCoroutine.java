/*
 * Coroutine body that tells onResult whether the mode held in typeState is anything other than
 * FoodMode.Record. create copies the two captured values into a new instance for each start.
 * invoke builds that instance and runs its body straight through with no suspension point, so the
 * callback fires inside the invoke call.
 */
package com.zq.zqbao.feature.food;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecordTypeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onResult;
    public final MutableState $typeState;

    public RecordTypeCoroutine(MutableState $typeState, Function1 $onResult, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.onResult = $onResult;
        this.$typeState = $typeState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        Function1 function1 = this.onResult;
        return new RecordTypeCoroutine(this.$typeState, function1, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The Unit returned here does not depend on the body, which always finishes in one pass.
        RecordTypeCoroutine coroutine = (RecordTypeCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed Result passed in is rethrown before the state is read.
        kotlin.ResultKt.throwOnFailure($result);
        int initFlag = FoodScreenKt.initMarker;
        // The reference comparison is true for every mode except Record, and also when the state
        // holds null. So the callback receives false only in Record mode.
        Boolean notRecord = (FoodMode) this.$typeState.getValue() != FoodMode.Record;
        this.onResult.invoke(notRecord);
        return kotlin.Unit.INSTANCE;
    }
}
