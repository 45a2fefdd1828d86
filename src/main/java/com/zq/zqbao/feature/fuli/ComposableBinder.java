/*
 * Restart callback for a progress bar with text. It keeps the progress, total, layout, enabled
 * flag and changed mask it was built with. When Compose invokes it with a Composer, it calls
 * FuliScreenKt.progressBarWithText again with those same values.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class ComposableBinder implements Function2 {
    public final int $progress;
    public final int $total;
    public final boolean $enabled;
    public final ProgressBarLayout $layout;
    public final int $$changed;

    /**
     * Arguments arrive as progress, total, layout, enabled, mask, and the call below uses that
     * same order.
     */
    public ComposableBinder(int i, int i2, ProgressBarLayout progressBarState, boolean z, int i3) {
        this.$progress = i;
        this.$total = i2;
        this.$layout = progressBarState;
        this.$enabled = z;
        this.$$changed = i3;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        // The lowest bit of the stored mask is set before the runtime adjusts it, so the re-run is
        // treated as forced rather than skippable.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        FuliScreenKt.progressBarWithText(this.$progress, this.$total, this.$layout, this.$enabled, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
