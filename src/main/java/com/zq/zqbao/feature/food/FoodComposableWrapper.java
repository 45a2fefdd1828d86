/*
 * Re-runs one of three FoodScreenKt composables when Compose calls it with a Composer and an
 * Integer, passing the stored uiState and text. Variant 0 calls FilledTag, variant 1 calls
 * SectionLabel, and any other value calls sectionTitle.
 */
package com.zq.zqbao.feature.food;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FoodComposableWrapper implements Function2 {
    public final int variant;
    public final FoodMetrics uiState;
    public final String text;
    /**
     * The change mask captured from the first composition; it is reused on every re-run.
     */
    public final int changed;

    public FoodComposableWrapper(FoodMetrics uiState, String text, int changed, int variant) {
        this.variant = variant;
        this.uiState = uiState;
        this.text = text;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ((Integer) obj2).intValue();
        int variant = this.variant;
        FoodMetrics earningsUiState = this.uiState;
        String str = this.text;
        switch (variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // ORing with 1 sets the lowest bit of the stored mask before updateChangedFlags
                // processes it. For example, 0b110 becomes 0b111.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FoodScreenKt.FilledTag(earningsUiState, str, composer, changedFlags);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FoodScreenKt.SectionLabel(earningsUiState, str, composer, changedFlags);
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Any variant other than 0 or 1 lands here, so variant 5 also calls sectionTitle.
                FoodScreenKt.sectionTitle(earningsUiState, str, composer, changedFlags);
                return unit;
            }
        }
    }
}
