/*
 * Restart callback that Compose runs with a Composer to redraw the mine-screen content; it
 * forwards the stored value and flags to MineComponents.Content together with an adjusted change
 * mask.
 */
package com.zq.zqbao.feature.mine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class MineContentComposable implements Function2 {
    public final int flags;
    public final float value;
    /**
     * Change mask from the original call, reused on every rerun.
     */
    public final int changed;

    public MineContentComposable(float value, int flags, int changed) {
        this.flags = flags;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // OR-ing in 1 sets the low bit of the change mask, which makes the rerun execute instead
        // of being skipped.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int flags = this.flags;
        MineComponents.Content(value, composer, flags, updateChangedFlags);
        return I4.A_2.a;
    }
}
