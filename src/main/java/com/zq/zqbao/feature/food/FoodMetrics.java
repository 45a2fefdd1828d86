package com.zq.zqbao.feature.food;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Scales design sizes by one factor. With scale 1.5, toDp(10) is 15 dp and toSp(12) is 18 sp.
 */
public final class FoodMetrics {
    public final float scale;

    public FoodMetrics(float scale) {
        this.scale = scale;
    }

    public final float toDp(float designPx) {
        return designPx * scale;
    }

    public final long toSp(float designSp) {
        return TextUnitKt.getSp(designSp * scale);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FoodMetrics)) return false;
        // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which keeps
        // equals consistent with Float.hashCode.
        return Float.compare(scale, ((FoodMetrics) other).scale) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(scale);
    }

    @Override
    public final String toString() {
        return "FoodMetrics(scale=" + scale + ')';
    }
}
