/*
 * Replays one of three tab-style composables with a stored int and a Function1. Variant 0 calls
 * EarningsTabBar, 1 calls MineMemberAmountArrow, and any other value calls AccountDetailTabs. The
 * fields are copied to locals first, so every branch reads the same int, mask and callback.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.caipumine.MineScreenKt;
import com.zq.zqbao.feature.fuli.FuliAccountDetailUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PagerComposable implements Function2 {
    public final int $$changed;
    public final Function1 $onPage;
    public final int $primary;
    public final int variant;

    /**
     * Constructor order is (i, i2, i3, function1): i is the int passed on, i2 the changed mask and
     * i3 the variant.
     */
    public PagerComposable(int i, int i2, int i3, Function1 function1) {
        this.variant = i3;
        this.$primary = i;
        this.$onPage = function1;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int i = this.variant;
        int i2 = this.$primary;
        int i3 = this.$$changed;
        Function1 function1 = this.$onPage;
        switch (i) {
            case 0:
                AgentScreensKt.EarningsTabBar(i2, function1, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                return Unit.INSTANCE;
            case 1:
                // Takes the callback first and the int second, the reverse of the other two
                // branches.
                MineScreenKt.MineMemberAmountArrow(function1, i2, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                return Unit.INSTANCE;
            default:
                FuliAccountDetailUiKt.AccountDetailTabs(i2, function1, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                return Unit.INSTANCE;
        }
    }
}
