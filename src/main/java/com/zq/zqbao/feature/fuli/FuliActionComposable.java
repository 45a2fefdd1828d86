/*
 * Stores every argument of one LuckyWatchVideoTimesButton call so that invoking it with a Composer
 * repeats the call. invoke casts the first argument to Composer, derives the changed flags from
 * the stored value, and passes the scope, position, size, enabled flag and click handler
 * unchanged.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FuliActionComposable implements Function2 {
    public final float width;
    public final boolean enabled;
    public final float top;
    public final float left;
    public final BoxScope boxScope;
    public final float height;
    public final Function0 onClick;
    public final int changed;

    public FuliActionComposable(BoxScope $receiver, float left, float top, float width, float height, boolean enabled, Function0 onClick, int changed) {
        this.boxScope = $receiver;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting the lowest bit before updateChangedFlags turns a stored 4 into 5.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FuliLuckyWheelScreenKt.LuckyWatchVideoTimesButton(this.boxScope, this.left, this.top, this.width, this.height, this.enabled, this.onClick, $composer, $changed);
        return kotlin.Unit.INSTANCE;
    }
}
