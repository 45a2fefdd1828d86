/*
 * Coroutine body that runs onNotEmpty once when the captured Boolean state reads true at that
 * moment, and otherwise does nothing. create copies the callback and state into a new instance.
 * invoke builds it and runs the body without suspending, so the check and the callback both happen
 * inside the invoke call.
 */
package com.zq.zqbao.feature.food;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateGatedCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 $onNotEmpty;
    public final State $databaseHasExistingData$delegate;

    public StateGatedCoroutine(Function0 $onNotEmpty, State $databaseHasExistingData$delegate, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.$onNotEmpty = $onNotEmpty;
        this.$databaseHasExistingData$delegate = $databaseHasExistingData$delegate;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        return new StateGatedCoroutine(this.$onNotEmpty, this.$databaseHasExistingData$delegate, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the new instance's body right away and returns Unit, whatever the body did.
        StateGatedCoroutine coroutine = (StateGatedCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed Result passed in is rethrown here, so the state is not read.
        kotlin.ResultKt.throwOnFailure($result);
        State state = this.$databaseHasExistingData$delegate;
        int initFlag = FoodScreenKt.initMarker;
        // Unboxing needs a non-null Boolean in the state; null would throw. A value of false skips
        // the callback.
        if ((Boolean) state.getValue()) {
            this.$onNotEmpty.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
