/*
 * Restart function for the red bag reward popup content: it captures visibility, opened state,
 * amount, an optional deadline and three callbacks, and on each invoke calls
 * RedBagRewardPopupContent again with exactly those values.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FuliDialogContent implements Function2 {
    public final boolean visible;
    public final boolean opened;
    public final int amount;
    /**
     * Boxed so it can be null; passed through unchanged to the popup content.
     */
    public final Long deadline;
    public final Function0 onOpen;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final int changed;

    public FuliDialogContent(boolean visible, boolean opened, int amount, Long deadline, Function0 onOpen, Function0 onConfirm, Function0 onCancel, int changed) {
        this.visible = visible;
        this.opened = opened;
        this.amount = amount;
        this.deadline = deadline;
        this.onOpen = onOpen;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changed = changed;
    }

    public final Object invoke(Composer composer, int i) {
        // Only the stored changed flags, with bit 0 set, reach the composable; the i argument
        // plays no part.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FuliCaipuHomeRewardPopupPageKt.RedBagRewardPopupContent(this.visible, this.opened, this.amount, this.deadline, this.onOpen, this.onConfirm, this.onCancel, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }
}
