/*
 * Coroutine body that hides the balance once the flip-card round is over. invoke builds a fresh
 * copy through create with the same two states, runs its body once with Unit and returns Unit. The
 * body reads balanceVisible and flipCardState, and it may write false into balanceVisible.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class BalanceVisibilityLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState balanceVisible;
    public final State flipCardState;

    public BalanceVisibilityLambda(MutableState mutableState, State state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.balanceVisible = mutableState;
        this.flipCardState = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new BalanceVisibilityLambda(this.balanceVisible, this.flipCardState, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BalanceVisibilityLambda lambda = (BalanceVisibilityLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        List defaultList = FuliScreenKt.REWARD_AMOUNTS;
        // Hides only when all of these hold: the balance is shown, the card state is completed,
        // and there is either a positive countdown to the next round or no next round today. For
        // example, visible and completed with 0 seconds left and noNextRoundToday false leaves the
        // balance shown.
        if (((Boolean) this.balanceVisible.getValue()).booleanValue() && ((FuliFlipCardState) this.flipCardState.getValue()).completed && (((FuliFlipCardState) this.flipCardState.getValue()).nextRoundRemainingSeconds > 0L || ((FuliFlipCardState) this.flipCardState.getValue()).noNextRoundToday)) {
            this.balanceVisible.setValue(Boolean.FALSE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
