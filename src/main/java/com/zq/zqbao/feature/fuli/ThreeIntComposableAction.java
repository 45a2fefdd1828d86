/*
 * Recomposition callback that redraws FuliScreenKt.redbagProgressWithText with the stored index
 * and count, using flags rebuilt from the stored changedBits.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThreeIntComposableAction implements Function2 {
    /**
     * Neither index nor count is range-checked here, and both go through as given.
     */
    public final int index;
    public final int count;
    public final int changedBits;

    public ThreeIntComposableAction(int index, int count, int changedBits) {
        this.index = index;
        this.count = count;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object object, Object was_changed) {
        Composer composer = (Composer)object;
        ((Integer)was_changed).intValue();
        // OR with 1 sets the lowest bit, so changedBits 8 becomes 9 before updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        FuliScreenKt.redbagProgressWithText(this.index, this.count, (Composer)composer, changedFlags);
        return Unit.INSTANCE;
    }
}
