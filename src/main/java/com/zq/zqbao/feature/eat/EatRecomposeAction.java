/*
 * Lets Compose re-run one of three eat-screen buttons with the arguments of its first call: the
 * metrics object, the click callback and the changed mask are captured at construction and
 * replayed on each invoke with the composer Compose passes in.
 */
package com.zq.zqbao.feature.eat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by several eat composables; kind selects which one is recomposed.
public final class EatRecomposeAction implements Function2 {
    public final int kind;
    public final EatDesignMetrics state;
    public final Function0 onClick;
    /**
     * Changed mask from the original call; invoke sets its lowest bit and runs it through
     * updateChangedFlags before replaying.
     */
    public final int changed;

    public EatRecomposeAction(EatDesignMetrics state, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Kind 0 renders the reward dismiss button, 1 the back button, and any other value the
        // rules button.
        switch (i) {
            case 0:
                EatRewardOverlay.EatRewardDismissButton(this.state, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                EatStateComposables.EatBackButton(this.state, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                EatStateComposables.EatRulesButton(this.state, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
