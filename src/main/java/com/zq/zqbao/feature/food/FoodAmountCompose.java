/*
 * Holds the arguments of one NutrientProgressColumn call (metrics, title, amount, target, modifier
 * and the changed mask) and replays that call with the Composer given to invoke. The Integer
 * argument must be non-null because it is dereferenced, but its value is ignored.
 */
package com.zq.zqbao.feature.food;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class FoodAmountCompose implements Function2 {
    public final FoodMetrics d;
    public final String title;
    public final double amount;
    public final double target;
    public final Modifier modifier;
    public final int $$changed;

    public FoodAmountCompose(FoodMetrics d, String title, double amount, double target, Modifier modifier, int changed) {
        this.d = d;
        this.title = title;
        this.amount = amount;
        this.target = target;
        this.modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the stored mask gets its lowest bit set. All other arguments pass through
        // unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        FoodScreenKt.NutrientProgressColumn(d, title, amount, target, modifier, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
