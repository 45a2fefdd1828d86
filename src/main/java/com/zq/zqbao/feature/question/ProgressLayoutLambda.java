/*
 * Lets a Compose restart scope run HomeScreenKt.HongbaoCounter again with the index, count,
 * progress and modifier it captured. The second argument of invoke is not read.
 */
package com.zq.zqbao.feature.question;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressLayoutLambda implements Function2 {
    public final int index;
    public final int count;
    public final float progress;
    public final Modifier modifier;
    /**
     * Holds the changed flags of the original call. invoke ORs bit 0 into them and passes the
     * result through updateChangedFlags, so the repeated call gets a derived set of flags rather
     * than the stored value.
     */
    public final int changedBits;

    public ProgressLayoutLambda(int index, int count, float progress, Modifier modifier, int changedBits) {
        this.index = index;
        this.count = count;
        this.progress = progress;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        float f = this.progress;
        Modifier modifier = this.modifier;
        HomeScreenKt.HongbaoCounter(this.index, this.count, f, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
