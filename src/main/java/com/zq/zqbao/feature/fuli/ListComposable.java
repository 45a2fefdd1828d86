/*
 * Restart lambda for composables that take a list and a click callback. Ids 0 and 1 both re-run
 * FuliScreenKt.FuliPmdTicker; any other id re-runs FuliWithdrawScreenKt.CommissionRatioSection.
 * Each call gets the stored list, the callback and the changed mask with its lowest bit set.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListComposable implements Function2 {
    public final int $r8$classId;
    public final List $items;
    public final Function0 $onClick;
    public final int $$changed;

    /**
     * Unlike the other restart lambdas here, this constructor takes the class id last and the
     * changed mask third.
     */
    public ListComposable(List list, Function0 function0, int i2, int i3) {
        this.$r8$classId = i3;
        this.$items = list;
        this.$onClick = function0;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (classId) {
            case 0:
                FuliScreenKt.FuliPmdTicker(this.$items, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                FuliScreenKt.FuliPmdTicker(this.$items, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                FuliWithdrawScreenKt.CommissionRatioSection(this.$items, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
