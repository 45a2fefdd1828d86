/*
 * Restart block for the result overlay. It keeps the arguments of
 * FuliRedbagRainScreenKt.ResultOverlay and replays that call with them each time Compose invokes
 * it.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeCallLambda implements Function2 {

    public final int count;

    public final boolean enabled;

    public final boolean visible;

    public final Function0 onClick;

    public final int changedFlags;

    public final double ratio;

    /**
     * Arguments arrive as count, ratio, enabled, visible, click handler and changed flags, and are
     * stored under those names.
     */
    public ComposeCallLambda(int i, double d, boolean z, boolean z2, Function0 function0, int i2) {
        this.count = i;
        this.ratio = d;
        this.enabled = z;
        this.visible = z2;
        this.onClick = function0;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer is read from the invoke arguments.
        FuliRedbagRainScreenKt.ResultOverlay(this.count, this.ratio, this.enabled, this.visible, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
