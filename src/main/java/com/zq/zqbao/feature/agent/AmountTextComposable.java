/*
 * Recompose-scope callback that redraws PromotionWalletHero with the captured amount and the saved
 * change bits. The Integer argument is unboxed only so that a null fails, and OR-ing in 1 forces
 * the recomposition.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes the promotion wallet hero for the given amount. */
public final class AmountTextComposable implements Function2 {
    public final double amount;
    public final int changedFlags;

    public AmountTextComposable(double d, int i) {
        this.amount = d;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AgentScreensKt.PromotionWalletHero(this.amount, composer, i);
        return Unit.INSTANCE;
    }
}
