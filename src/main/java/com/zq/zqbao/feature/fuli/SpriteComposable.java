/*
 * A restart lambda that Compose invokes with a Composer and an Integer. Each time, it redraws
 * VipSummaryStrip from the stored layout type, label and amount.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition wrapper for VipSummaryStrip.
 */
public final class SpriteComposable implements Function2 {
    public final int layoutType;

    public final String label;

    public final double amount;

    public final int changed;

    public SpriteComposable(int layout, int style, String label, double amount) {
        // The constructor's second argument, style, is what becomes changed, and later feeds the
        // recomposition flags.
        this.layoutType = layout; this.label = label; this.amount = amount; this.changed = style;
    }
    @Override public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer)p2).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        FuliWithdrawScreenKt.VipSummaryStrip(layoutType, label, amount, composer, flags);
        return Unit.INSTANCE;
    }
}
