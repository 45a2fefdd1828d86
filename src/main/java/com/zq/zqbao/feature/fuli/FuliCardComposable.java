/*
 * Stores every argument of one LuckyDrawActionArea call so that invoking it with a Composer
 * repeats the call. The repeat uses the same draw count, enabled and loading flags, position,
 * size, and watch and draw handlers.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FuliCardComposable implements Function2 {
    public final float width;
    public final boolean enabled;
    public final float left;
    public final BoxScope boxScope;
    public final float top;
    public final float height;
    public final Function0 onWatch;
    public final Function0 onDraw;
    public final boolean loading;
    public final int changed;
    public final int times;

    /**
     * Parameters arrive in the order LuckyDrawActionArea takes them, which differs from the field
     * order; keep both ends aligned when adding one.
     */
    public FuliCardComposable(BoxScope $receiver, int times, boolean enabled, boolean loading, float left, float top, float width, float height, Function0 onWatch, Function0 onDraw, int changed) {
        this.boxScope = $receiver;
        this.times = times;
        this.enabled = enabled;
        this.loading = loading;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.onWatch = onWatch;
        this.onDraw = onDraw;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is set on the stored flags before updateChangedFlags, so a stored 0 is
        // passed in as 1.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FuliLuckyWheelScreenKt.LuckyDrawActionArea(this.boxScope, this.times, this.enabled, this.loading, this.left, this.top, this.width, this.height, this.onWatch, this.onDraw, $composer, $changed);
        return kotlin.Unit.INSTANCE;
    }
}
