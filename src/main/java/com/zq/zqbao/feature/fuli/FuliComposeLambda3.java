/*
 * Captures an icon size and a shell height and, when invoked with a Composer, draws
 * DesignMusicButton with them.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FuliComposeLambda3 implements Function2 {
    public final float iconSize;
    public final float shellH;
    public final int changed;

    public FuliComposeLambda3(float iconSize, float shellH, int changed) {
        this.iconSize = iconSize;
        this.shellH = shellH;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The Composer's own changed argument is ignored after its cast; the stored flags with bit
        // 0 set, run through updateChangedFlags, go to the button.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        app.compat.ComposeJava.DesignMusicButton(this.iconSize, this.shellH, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
