/*
 * Captures a size, a tick callback and a target, and when invoked with a Composer calls one of two
 * composables. Which one is fixed by the constructor used: a RedBagRainViewModel target runs
 * calculateConfirmBounds, a FuliRewardItem target runs NumberPicker. Because variant is final and
 * each constructor pairs it with its own target type, the cast in invoke always matches.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FuliComposeLambda4 implements Function2 {
    public final int variant;
    public final double size;
    public final Function0 tick;
    public final Object target;
    public final int changed;

    /**
     * Red-bag-rain form; sets variant 0.
     */
    public FuliComposeLambda4(double size, Function0 tick, RedBagRainViewModel target, int changed) {
        this.variant = 0;
        this.size = size;
        this.tick = tick;
        this.target = target;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        // Branches differ only in the call made; both cast the changed argument without using it
        // and forward the stored flags with bit 0 set.
        switch (this.variant) {
            case 0: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FuliRedbagRainScreenKt.calculateConfirmBounds(this.size, this.tick, (RedBagRainViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FuliScreenKt.NumberPicker((FuliRewardItem) this.target, this.size, this.tick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Reward-item form; sets variant 1 and takes the target first.
     */
    public FuliComposeLambda4(FuliRewardItem target, double size, Function0 tick, int changed) {
        this.variant = 1;
        this.target = target;
        this.size = size;
        this.tick = tick;
        this.changed = changed;
    }
}
