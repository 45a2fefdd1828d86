/*
 * Restart lambda that re-runs one of three composables with a captured int argument. The which
 * field picks the target. Each call passes the captured changed flags with the lowest bit set,
 * which Compose reads as a forced recomposition.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeActionWrapper implements Function2 {
    public final int which;
    public final int value;
    public final int changed;

    /**
     * The parameter order (value, changed, which) differs from the field order. Callers must pass
     * the selector last.
     */
    public ComposeActionWrapper(int value, int changed, int which) {
        this.which = which;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int which = this.which;
        Composer composer = (Composer) composerArg;
        Integer flags = (Integer) changedArg;
        // 0 selects searchRankBadge, 1 selects moneyStatIcon, and any other value selects
        // memberAmountArrow. For example, which = 7 falls to the default branch.
        switch (which) {
            case 0:
                flags.intValue();
                NovelScreensKt.searchRankBadge(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                flags.getClass();
                com.zq.zqbao.feature.fuli.FuliScreenKt.moneyStatIcon(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                flags.intValue();
                com.zq.zqbao.feature.fuli.FuliScreenKt.memberAmountArrow(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
