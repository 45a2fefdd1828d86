/*
 * Turns design sizes into Compose units by multiplying them by one scale factor. Instances compare
 * and hash by that scale alone, so two metrics with the same scale are interchangeable as
 * composable arguments.
 */
package com.zq.zqbao.feature.food;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;

import app.compat.ComposeJava;

public final class FoodMetrics {
    public final float scale;

    public FoodMetrics(float scale) {
        this.scale = scale;
    }

    /**
     * For example, a scale of 1.5 turns a design value of 20 into 30 dp. A scale of 0 turns every
     * size into 0.
     */
    public final Dp toDp(float designPx) {
        return (Dp) ComposeJava.dp(designPx * scale);
    }

    /**
     * Text sizes use the same factor. With a scale of 0.5, a 16 design sp becomes 8 sp.
     */
    public final TextUnit toSp(float designSp) {
        return (TextUnit) ComposeJava.sp(designSp * scale);
    }

    /** toDp under the short name the add/edit dialog uses. */
    public final Dp dp(float designPx) {
        return toDp(designPx);
    }

    /** toSp under the short name the add/edit dialog uses. */
    public final TextUnit sp(float designSp) {
        return toSp(designSp);
    }

    /**
     * Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which differs from
     * comparing with ==.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FoodMetrics)) return false;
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
