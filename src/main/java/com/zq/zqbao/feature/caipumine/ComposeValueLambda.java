/*
 * Restart lambda that calls a composable again with a stored long and a stored target. Kind 0
 * calls MineFeedAdCard with the value and the target as a Function1. Every other kind throws
 * UnsupportedOperationException with the kind in its message.
 */
package com.zq.zqbao.feature.caipumine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeValueLambda implements Function2 {
    /**
     * The first constructor takes this from its caller; the second fixes it at 4.
     */
    public final int kind;
    public final long $value;
    /**
     * Cast to Function1 in kind 0; the second constructor stores a String here.
     */
    public final Object $target;
    public final int $$changed;

    public ComposeValueLambda(Object target, int changed, int kind, long value) {
        this.kind = kind;
        this.$value = value;
        this.$target = target;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                {
                    // The incoming Integer is only unboxed, which rejects null; the flags come
                    // from the stored changed bits.
                    changed.intValue();
                    // Bit 0 forces the restarted call to run instead of skipping. For example,
                    // stored 4 becomes 5 before updateChangedFlags.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    MineScreenKt.MineFeedAdCard(this.$value, (Function1) this.$target, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Kinds 1 to 4 restart the welfare page's RedbagRainCard, LuckyWheelButton, FuliBackground and
            // FuliText, which exist nowhere in the code.
            default:
                throw new UnsupportedOperationException("ComposeValueLambda " + kind + ": fuli composable");
        }
    }

    /**
     * Stores the text as the target and fixes kind at 4, which invoke handles in its default
     * branch.
     */
    public ComposeValueLambda(String text, long value, int changed) {
        kind = 4;
        this.$target = text;
        this.$value = value;
        this.$$changed = changed;
    }
}
