/*
 * Keeps the arguments of ComposeJava.FoodIcon. On each call it casts the first argument to
 * Composer and runs FoodIcon again with the captured state, icon, click handler, colors, size and
 * an updated change mask.
 */
package com.zq.zqbao.feature.food;

import app.compat.ComposeJava;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FoodIconComposable implements Function2 {
    public final FoodMetrics uiState;
    public final ImageVector icon;
    public final Function0 onClick;
    /**
     * Colors are kept as raw longs, the packed form that Compose uses for Color values, and are
     * passed on unchanged.
     */
    public final long containerColor;
    public final long contentColor;
    public final float size;
    public final int changed;

    public FoodIconComposable(FoodMetrics uiState, ImageVector icon, Function0 onClick, long containerColor, long contentColor, float size, int changed) {
        this.uiState = uiState;
        this.icon = icon;
        this.onClick = onClick;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.size = size;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored mask gets its lowest bit set, for example 4 becomes 5, before
        // updateChangedFlags.
        ComposeJava.FoodIcon(this.uiState, this.icon, this.onClick, this.containerColor, this.contentColor, this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
