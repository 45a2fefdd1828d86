/*
 * Restart lambda shared by six composables that each take an elevation, a Modifier, a changed mask
 * and a Composer. The class id picks which one is re-invoked: 0 splashProgressIcon, 1
 * ElevatedCard, 2 ElevatedPanel, 3 SplashIcon, 4 ElevatedSurface, and any other id
 * ElevatedBackground. Every branch passes the stored values in the same order and adjusts the mask
 * the same way.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.splash.SplashScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import widgets.WidgetsKt;

public final class ComposableDispatcher implements Function2 {
    public final int $r8$classId;
    public final float $elevation;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * In this four-argument constructor the caller picks the class id, which lets one class serve
     * all six targets.
     */
    public ComposableDispatcher(float f2, Modifier modifier, int i2, int classId) {
        this.$r8$classId = classId;
        this.$elevation = f2;
        this.$modifier = modifier;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        // The Composer cast and the unboxing are done once before the switch because every branch
        // needs the Composer.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (classId) {
            case 0:
                // The argument order is elevation, adjusted mask, composer, then modifier, and it
                // is the same for all six targets.
                FuliHomeScreenKt.splashProgressIcon(this.$elevation, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$modifier);
                return Unit.INSTANCE;
            case 1:
                CardsKt.ElevatedCard(this.$elevation, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$modifier);
                return Unit.INSTANCE;
            case 2:
                CardsKt.ElevatedPanel(this.$elevation, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$modifier);
                return Unit.INSTANCE;
            case 3:
                SplashScreenKt.SplashIcon(this.$elevation, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$modifier);
                return Unit.INSTANCE;
            case 4:
                WidgetsKt.ElevatedSurface(this.$elevation, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$modifier);
                return Unit.INSTANCE;
            default:
                WidgetsKt.ElevatedBackground(this.$elevation, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$modifier);
                return Unit.INSTANCE;
        }
    }

    /**
     * This three-argument constructor takes the Modifier first and always selects id 0,
     * splashProgressIcon.
     */
    public ComposableDispatcher(Modifier modifier, float f2, int i2) {
        this.$r8$classId = 0;
        this.$modifier = modifier;
        this.$elevation = f2;
        this.$$changed = i2;
    }
}
