/*
 * Serves as a recompose-scope callback. Compose calls invoke with a Composer and an Integer, and
 * the stored variant picks which composable is redrawn with the two stored callbacks and the saved
 * change bits. Variants 0 to 3 each compose one piece of screen; any other value throws instead of
 * composing.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.fuli.FuliNonMemberWithdrawScreenKt;
import com.zq.zqbao.feature.fuli.FuliRedbagRainScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes one of several two-callback composables, selected by variant. */
public final class AgentComposeRouter implements Function2 {
    /**
     * Taken from the constructor's last argument. Only 0 to 3 reach a composing branch.
     */
    public final int variant;
    public final Function0 first;
    public final Function0 second;
    /**
     * Change bits saved when the scope was recorded. The constructor takes these before the
     * variant, so swapping its two int arguments selects a different branch.
     */
    public final int flags;

    public AgentComposeRouter(Function0 first, Function0 second, int i, int i2) {
        this.variant = i2;
        this.first = first;
        this.second = second;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (variant) {
            case 0: {
                // The Integer is touched only so that a null argument fails here; its value is
                // ignored. OR-ing 1 into the flags sets the lowest bit, which Compose reads as a
                // forced recomposition, so the composable runs instead of skipping.
                num.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AgentScreensKt.WalletBalanceCard(this.first, this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                num.intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                FuliNonMemberWithdrawScreenKt.NonMemberTopBar(this.first, this.second, composer, changed2);
                return Unit.INSTANCE;
            }
            case 2: {
                num.intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                FuliRedbagRainScreenKt.ExitConfirmOverlay(this.first, this.second, composer, changed3);
                return Unit.INSTANCE;
            }
            case 3: {
                num.intValue();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                FuliRedbagRainScreenKt.IntroOverlay(this.first, this.second, composer, changed4);
                return Unit.INSTANCE;
            }
            // Any variant outside 0 to 3 computes the flags and then throws
            // UnsupportedOperationException without composing anything.
            default: {
                num.getClass();
                int changed5 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                throw new UnsupportedOperationException("ActionScreen.content exists nowhere (app.security.ActionScreen only signs)");
            }
        }
    }
}
