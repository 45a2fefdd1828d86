/*
 * Replays one of three composable calls with a saved boolean and an object, chosen by the value
 * field. Value 0 shows a keep-alive tab page around a composable lambda. Value 1 draws a flip-card
 * gradient slot with a Modifier. Any other value draws the gradient bar with the Modifier
 * companion. Each branch forwards the saved changed mask with bit 0 set, and the int second
 * argument is ignored.
 */
package com.zalratec.app.feature.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.fuli.FuliScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeWrapper implements Function2 {
    public final boolean active;
    public final Object config;
    /**
     * Despite its name, this holds the saved changed mask, which comes from the first constructor
     * argument.
     */
    public final int viewModel;
    /**
     * This selects the branch. It comes from the third constructor argument, not the first, so
     * swapping the two ints would change both the mask and the call.
     */
    public final int value;

    /**
     * The parameter order is mask, flag, selector, then payload. Callers must keep that order.
     */
    public RecomposeWrapper(int i, boolean z, int i2, Object obj) {
        this.value = i2;
        this.active = z;
        this.config = obj;
        this.viewModel = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.value;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        boolean z = this.active;
        switch (i) {
            case 0:
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.viewModel | 1);
                // config must be a composable lambda for 0, a Modifier for 1 and Modifier.Companion
                // otherwise. Any other type throws ClassCastException here.
                MainScreenKt.KeepAliveTabPage(z, (Function2) this.config, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.viewModel | 1);
                // For example, a saved mask of 2 is passed as updateChangedFlags(3) along with the
                // Modifier.
                FuliScreenKt.flipCardSideGradientSlot(z, (Modifier) this.config, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.viewModel | 1);
                // Any selector value other than 0 or 1 reaches this branch, so config must be
                // Modifier.Companion for all of them.
                FuliScreenKt.FlipCardSideGradientBar(z, (Modifier.Companion) this.config, composer, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
