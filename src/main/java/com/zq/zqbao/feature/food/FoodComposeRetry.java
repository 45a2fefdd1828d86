/*
 * Replays one of two FoodScreenKt composables with the stored FoodMetrics and changed mask, using
 * the Composer passed to invoke. The variant chosen at construction picks the target: 0 calls
 * BottomNavCenterItem, and every other value calls ScaledSection. Each call ORs the lowest bit
 * into the mask and normalises it with updateChangedFlags.
 */
package com.zq.zqbao.feature.food;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class FoodComposeRetry implements Function2 {
    // Selects which composable is restarted.
    public final int variant;
    public final FoodMetrics d;
    public final int $$changed;

    public FoodComposeRetry(FoodMetrics d, int changed, int variant) {
        this.variant = variant;
        this.d = d;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The boxed Integer above was unboxed only to null-check it, so a null argument throws
        // before this switch.
        switch (variant) {
            case 0:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    FoodScreenKt.BottomNavCenterItem(d, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            // Every non-zero variant, negatives included, renders ScaledSection.
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    FoodScreenKt.ScaledSection(d, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
