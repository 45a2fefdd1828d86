/*
 * Restart lambda that re-runs modifierParamContent with the captured value, modifier and extra
 * int. The captured changed flags are forced by setting their lowest bit.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeModifierWrapper implements Function2 {
    public final int value;
    public final int extra;
    public final Modifier modifier;
    public final int changed;

    public ComposeModifierWrapper(int value, int extra, Modifier modifier, int changed) {
        this.value = value;
        this.extra = extra;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing 1 sets the force bit, so the restarted call does not skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int extra = this.extra;
        Modifier modifier = this.modifier;
        // The extra value is passed after the composer and before the flags, matching
        // modifierParamContent's parameter order.
        NovelScreensKt.modifierParamContent(this.value, modifier, composer, extra, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
