/*
 * Replays one of several small text composables with a stored string and modifier. Variant 0 is
 * Pill, 1 is StatusBadge, 2 is HomeLevelBadge, and 3 and 4 are HomeQuickValueText. Any other
 * variant throws UnsupportedOperationException when invoked, not when constructed.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleComposable implements Function2 {
    public final int variant;
    public final String $text;
    /**
     * Carries the Modifier passed to every branch.
     */
    public final Modifier $status;
    public final int $$changed;

    /**
     * i2 becomes variant and i the changed mask; construction accepts any variant, so an
     * unsupported one only fails once invoke runs.
     */
    public TitleComposable(String str, Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.$text = str;
        this.$status = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        switch (this.variant) {
            case 0:
                AgentScreensKt.Pill((String) this.$text, (Modifier) this.$status, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                AgentScreensKt.StatusBadge((String) this.$text, (Modifier) this.$status, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                AgentScreensKt.HomeLevelBadge((String) this.$text, (Modifier) this.$status, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 3:
                AgentScreensKt.HomeQuickValueText((String) this.$text, (Modifier) this.$status, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 4:
                AgentScreensKt.HomeQuickValueText((String) this.$text, (Modifier) this.$status, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                // Variant 5 or -1 ends here, and the exception propagates out of invoke to
                // whatever called it.
                throw new UnsupportedOperationException("FuliTitle exists nowhere in the rewritten fuli screen");
        }
    }
}
