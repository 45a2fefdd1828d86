/*
 * Replays a call that takes a string, a boolean and a callback. Variant 0 runs AgentTab, and any
 * other variant runs SheetButton from the comment-task bottom sheet. The same three stored values
 * and the flag-adjusted $$changed go to whichever one is chosen.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.fuli.CommentTaskBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AgentTabUpdater implements Function2 {
    public final int variant;
    public final int $$changed;
    public final Function0 $onAction;
    public final String $onClick;
    public final boolean $onRefresh;

    /**
     * The last argument i2 becomes variant and i becomes $$changed, so callers must pass them in
     * that order.
     */
    public AgentTabUpdater(String str, boolean z, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.$onClick = str;
        this.$onRefresh = z;
        this.$onAction = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int i = this.variant;
        Function0 function0 = this.$onAction;
        String str = this.$onClick;
        // Only 0 selects AgentTab; 1, 2 or a negative value all fall through to SheetButton.
        switch (i) {
            case 0:
                AgentScreensKt.AgentTab(str, this.$onRefresh, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                CommentTaskBottomSheetKt.SheetButton(str, this.$onRefresh, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
