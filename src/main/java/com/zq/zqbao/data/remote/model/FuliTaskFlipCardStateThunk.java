/*
 * Pairs a FuliTaskFlipCardState with a selector so that one Function0 class serves three reads of
 * it, calling the chosen getter afresh on every invoke.
 */
package com.zq.zqbao.data.remote.model;

import kotlin.jvm.functions.Function0;

public final class FuliTaskFlipCardStateThunk implements Function0 {
    public final int selector;
    public final FuliTaskFlipCardState state;

    public FuliTaskFlipCardStateThunk(FuliTaskFlipCardState fuliTaskFlipCardState, int i) {
        this.selector = i;
        this.state = fuliTaskFlipCardState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 gives getFlipCardInfo() and 1 gives getCards(). Every other value, for example 2 or 7,
        // reaches the default and returns getClientCards().
        switch (this.selector) {
            case 0:
                return this.state.getFlipCardInfo();
            case 1:
                return this.state.getCards();
            default:
                return this.state.getClientCards();
        }
    }
}
