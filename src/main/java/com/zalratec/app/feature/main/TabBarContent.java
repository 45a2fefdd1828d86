/*
 * Recompose lambda that calls MainScreenKt.NavTabItem again with every argument captured at
 * construction, so a single tab item can be redrawn on its own. Unlike the body lambdas here, it
 * never checks whether it may skip. Each invoke forwards the composer and freshly normalised
 * change masks.
 */
package com.zalratec.app.feature.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabBarContent implements Function2 {
    public final Color $backgroundColor;
    public final Color $contentColor;
    public final int $defaultFlags;
    public final String $label;
    public final Function0 $onClick;
    public final float $tonalElevation;
    /**
     * The two changed masks are stored as given. Only the first is altered, and only at call time.
     */
    public final int $$changed;
    public final int $$changed1;
    public final float f$alpha;
    public final int f$badge;
    public final boolean f$enabled;
    public final int f$icon;
    public final int f$index;
    public final Modifier f$modifier;
    public final boolean f$selected;

    /**
     * Constructor parameters are assigned to fields by name, not by field declaration order. The
     * order of the NavTabItem call is what must match that function.
     */
    public TabBarContent(Modifier modifier, int icon, String label, boolean selected, float alpha, int badge, Color backgroundColor, Color contentColor, boolean enabled, int index, float tonalElevation, Function0 onClick, int changed, int changed1, int defaultFlags) {
        this.f$modifier = modifier;
        this.f$icon = icon;
        this.$label = label;
        this.f$selected = selected;
        this.f$alpha = alpha;
        this.f$badge = badge;
        this.$backgroundColor = backgroundColor;
        this.$contentColor = contentColor;
        this.f$enabled = enabled;
        this.f$index = index;
        this.$tonalElevation = tonalElevation;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The first mask has its lowest bit set before normalising, so 6 becomes 7. Both masks
        // then go through updateChangedFlags, while the defaults mask is passed unchanged.
        MainScreenKt.NavTabItem(this.f$modifier, this.f$icon, this.$label, this.f$selected, this.f$alpha, this.f$badge, this.$backgroundColor, this.$contentColor, this.f$enabled, this.f$index, this.$tonalElevation, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$defaultFlags);
        return Unit.INSTANCE;
    }
}
