/*
 * Adapts a call to the RewardQueuePanel composable into the (Composer, Int) function shape that
 * Compose invokes to restart a composable. The constructor that takes the queue manager, view
 * model and two flags sets id 0. Invoking an id-0 instance replays RewardQueuePanel with the
 * stored arguments and changed mask. In that branch $chestType holds the RewardQueueManager and
 * $modifier holds the FuliViewModel, so the field names do not describe their contents.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableAdapter implements Function2 {
    public final int $r8$classId;
    public final Object $chestType;
    public final Object $modifier;
    public final boolean $isReserved;
    public final boolean $isReserving;
    public final int $$changed;

    public ComposableAdapter(RewardQueueManager rewardQueueManager, FuliViewModel fuliViewModel, boolean z, boolean z2, int i2) {
        this.$r8$classId = 0;
        this.$chestType = rewardQueueManager;
        this.$modifier = fuliViewModel;
        this.$isReserved = z;
        this.$isReserving = z2;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The lowest bit is set on the stored mask before updateChangedFlags adjusts it
                // for the restarted call; every restart lambda here does the same.
                FuliScreenKt.RewardQueuePanel((RewardQueueManager) this.$chestType, (FuliViewModel) this.$modifier, this.$isReserved, this.$isReserving, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                throw new UnsupportedOperationException("flipCardClosedContent exists nowhere in the rewritten fuli screen");
            }
        }
    }

    public ComposableAdapter(String str, boolean z, boolean z2, Modifier modifier, int i2) {
        this.$r8$classId = 1;
        this.$chestType = str;
        this.$isReserved = z;
        this.$isReserving = z2;
        this.$modifier = modifier;
        this.$$changed = i2;
    }
}
