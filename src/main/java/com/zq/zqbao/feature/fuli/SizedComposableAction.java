/*
 * Recomposition callback shared by two composables and chosen by kind. Kind 0 redraws
 * FuliScreenKt.flipCardHand, and every other kind redraws
 * VitalityScreenComposables.vitalityValueCard. Both receive the same count, width, height and
 * content, with flags rebuilt from the stored changedBits.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.vitality.VitalityScreenComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SizedComposableAction implements Function2 {
    public final int changedBits;
    public final int count;
    /**
     * Its type depends on kind: it must be a Modifier when kind is 0 and a Function0 otherwise, or
     * the cast in invoke throws ClassCastException.
     */
    public final Object content;
    public final float height;
    public final int kind;
    public final float width;

    public SizedComposableAction(int count, float width, float height, Object content, int changedBits, int kind) {
        this.kind = kind;
        this.count = count;
        this.width = width;
        this.height = height;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object object, Object was_changed) {
        Composer composer;
        int changedFlags;
        switch (this.kind) {
            case 0:
                composer = (Composer)object;
                ((Integer)was_changed).getClass();
                // changedBits | 1 sets the lowest bit before updateChangedFlags, so changedBits 4
                // goes in as 5.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                FuliScreenKt.flipCardHand(this.count, this.width, this.height, (Modifier)this.content, (Composer)composer, changedFlags);
                return Unit.INSTANCE;
            // Any kind other than 0, for example 1 or -1, lands here.
            default:
                composer = (Composer)object;
                ((Integer)was_changed).intValue();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                VitalityScreenComposables.vitalityValueCard(this.count, this.width, this.height, (Function0)this.content, (Composer)composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
