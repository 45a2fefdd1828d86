/*
 * Restart function for the reward popup dialog: it captures the dialog's visibility, loading and
 * claimed flags, amount, optional deadline and three callbacks, and replays RewardPopupDialog with
 * them whenever Compose calls it.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RewardPopupDialogCall implements Function2 {
    public final boolean visible;
    public final boolean loading;
    public final boolean claimed;
    public final int amount;
    public final Long deadline;
    public final Function0 onClaim;
    public final Function0 onDouble;
    public final Function0 onDismiss;
    public final int changed;

    /**
     * Parameter order differs from the dialog's own order; each value is stored by name, so invoke
     * passes them in the order RewardPopupDialog takes them.
     */
    public RewardPopupDialogCall(int amount, int changed, Long deadline, Function0 onClaim, Function0 onDouble, Function0 onDismiss, boolean visible, boolean loading, boolean claimed) {
        this.visible = visible;
        this.loading = loading;
        this.claimed = claimed;
        this.amount = amount;
        this.deadline = deadline;
        this.onClaim = onClaim;
        this.onDouble = onDouble;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set on the stored flags before normalizing; the int from obj2 is unboxed and
        // dropped.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 function0 = this.onDouble;
        Function0 function02 = this.onDismiss;
        FuliCaipuHomeRewardPopupPageKt.RewardPopupDialog(this.visible, this.loading, this.claimed, this.amount, this.deadline, this.onClaim, function0, function02, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
