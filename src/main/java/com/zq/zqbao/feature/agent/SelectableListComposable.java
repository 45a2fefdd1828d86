/*
 * Stores a list, a nullable Integer and a Function1, and replays PromotionWithdrawAmountGrid with
 * them each time invoke runs with a composer. The switch on variant leads to that grid with the
 * stored values and the flag-adjusted mask.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectableListComposable implements Function2 {
    public final int variant;
    public final List $amounts;
    public final Integer $availableMoney;
    public final Function1 $amountText;
    public final int $$changed;

    /**
     * The last argument i2 is the variant and i the changed mask.
     */
    public SelectableListComposable(List list, Integer num, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.$amounts = list;
        this.$availableMoney = num;
        this.$amountText = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                // For a stored mask of 8 the grid receives updateChangedFlags(9).
                AgentScreensKt.PromotionWithdrawAmountGrid(this.$amounts, this.$availableMoney, this.$amountText, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                AgentScreensKt.PromotionWithdrawAmountGrid(this.$amounts, this.$availableMoney, this.$amountText, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
