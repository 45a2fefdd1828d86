/*
 * Redraws FuliReserveCoinScreenKt.ReserveRewardPopupOverlay with the title, subtitle, width,
 * enabled flag and click callback captured at construction. Compose calls it as a function with a
 * Composer and an Integer.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RewardTitleRenderer implements Function2 {
    public final String title;
    public final String subtitle;
    public final float width;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    public RewardTitleRenderer(String title, String subtitle, float width, boolean enabled, Function0 onClick, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.width = width;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        FuliReserveCoinScreenKt.ReserveRewardPopupOverlay(this.title, this.subtitle, this.width, this.enabled, this.onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
