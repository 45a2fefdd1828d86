/*
 * Recomposition callback that redraws FuliScreenKt.flipCardOpenMark with the captured enabled
 * flag, rebuilding the recompose flags from the stored changedBits on each call.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanComposableAction implements Function2 {
    public final boolean enabled;
    public final int changedBits;

    public BooleanComposableAction(boolean enabled, int changedBits) {
        this.enabled = enabled;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object object, Object was_changed) {
        Composer composer = (Composer)object;
        ((Integer)was_changed).intValue();
        // The lowest bit is forced on before updateChangedFlags, so changedBits 6 goes in as 7.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        FuliScreenKt.flipCardOpenMark(this.enabled, (Composer)composer, changedFlags);
        return Unit.INSTANCE;
    }
}
