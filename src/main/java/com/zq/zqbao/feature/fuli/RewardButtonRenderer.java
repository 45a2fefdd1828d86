/*
 * Redraws FuliReserveCoinScreenKt.TapHotZone with the width, enabled flag and click callback
 * captured at construction, when Compose calls it with a Composer and an Integer.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RewardButtonRenderer implements Function2 {
    public final float width;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    public RewardButtonRenderer(float width, boolean enabled, Function0 onClick, int changedFlags) {
        this.width = width;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        FuliReserveCoinScreenKt.TapHotZone(this.width, this.enabled, this.onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
