/*
 * Restart block shared by two composables. Kind chooses which one is replayed with the stored
 * slot, payload and changed bits when Compose invokes it.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeSceneLambda implements Function2 {

    public final int kind;

    public final Object payload;

    public final int slot;

    public final int changedBits;

    /**
     * Arguments come in as slot, changed bits, kind, then payload. Payload must be a Function0 for
     * kind 0 and a String for any kind other than 0 or 1, or the cast in invoke fails.
     */
    public ComposeSceneLambda(int i, int i2, int i3, Object obj) {
        this.kind = i3;
        this.slot = i;
        this.payload = obj;
        this.changedBits = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        int tapCount = this.slot;
        Object signature = this.payload;
        switch (kind) {
            case 0:
                FuliRedbagRainScreenKt.CountdownOverlay(tapCount, (Function0) signature, (Composer) obj, changed);
                break;
            case 1:
                // Kind 1 always throws, so an instance with that kind must not be invoked.
                throw new UnsupportedOperationException("quickActionTapHand exists nowhere in the rewritten fuli screen");
            default:
                FuliWithdrawScreenKt.WithdrawChannelTabLabel(tapCount, (String) signature, (Composer) obj, changed);
                break;
        }
        return Unit.INSTANCE;
    }
}
