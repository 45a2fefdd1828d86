/*
 * Restart lambda for Compose. When kind is 0, it calls MineSupportListCard again with three stored
 * actions and refreshed changed flags. Any other kind throws UnsupportedOperationException that
 * names the kind.
 */
package com.zq.zqbao.feature.caipumine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FeedbackComposeLambda implements Function2 {
    /**
     * The caller supplies this; only 0 has a composable branch.
     */
    public final int kind;
    /**
     * The three actions are passed on unchanged in first, second, third order.
     */
    public final Function0 $firstAction;
    public final Function0 $secondAction;
    public final Function0 $thirdAction;
    /**
     * Changed bits from the first composition, used to build the restart flags.
     */
    public final int $$changed;

    public FeedbackComposeLambda(Function0 firstAction, Function0 secondAction, Function0 thirdAction, int changed, int kind) {
        this.kind = kind;
        this.$firstAction = firstAction;
        this.$secondAction = secondAction;
        this.$thirdAction = thirdAction;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                {
                    // Bit 0 is set so the restarted card recomposes rather than skips; the
                    // incoming int is ignored apart from unboxing.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    MineScreenKt.MineSupportListCard(this.$firstAction, this.$secondAction, this.$thirdAction, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // FeedbackActions (three actions) exists nowhere in the feedback screens.
            default:
                // The message includes the kind, so a failure shows which value reached invoke.
                throw new UnsupportedOperationException("FeedbackComposeLambda " + kind + ": FeedbackActions");
        }
    }
}
