/*
 * Redraws one of two composables with captured arguments when Compose calls it with a Composer and
 * a changed-flags Integer. The five-argument constructor lets the caller choose the variant, and
 * the four-argument one always picks variant 1. Variant 0 draws RedBagRewardAmountText and variant
 * 1 draws ChestPopupTitle.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class FuliBoxRenderer implements Function2 {
    public final float size;
    public final int changedFlags;
    public final Modifier modifier;
    public final long color;
    public final int variant;

    public FuliBoxRenderer(Modifier modifier, float size, long color, int changedFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.size = size;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    /**
     * The parameter order differs from the other constructor, with color before size, but both
     * constructors store into the same fields.
     */
    public FuliBoxRenderer(Modifier modifier, long color, float size, int changedFlags) {
        this.variant = 1;
        this.modifier = modifier;
        this.color = color;
        this.size = size;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.variant;
        Composer $composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set on the captured flags before updateChangedFlags adjusts them for the
        // restarted call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        switch (i) {
            case 0:
                // This composable takes size before color, while ChestPopupTitle below takes color
                // before size.
                app.compat.ComposeJava.RedBagRewardAmountText(this.modifier, this.size, this.color, $composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                app.compat.ComposeJava.ChestPopupTitle(this.modifier, this.color, this.size, $composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("QuestionComponentsKt.colorBox exists nowhere in the rewritten quiz screens");
        }
    }
}
