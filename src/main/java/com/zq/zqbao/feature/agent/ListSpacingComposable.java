/*
 * Replays a privilege section with the stored rows, height and modifier. Variant 0 draws
 * HomePrivilegeCard, and any other variant draws HomePrivilegeTable. Both receive the same
 * arguments, so the variant alone decides between card and table.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListSpacingComposable implements Function2 {
    public final int variant;
    public final List $rows;
    public final float $height;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * i2, the last argument, picks the variant; i is the changed mask.
     */
    public ListSpacingComposable(List list, float f, Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.$rows = list;
        this.$height = f;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        switch (this.variant) {
            case 0:
                // updateChangedFlags gets $$changed with bit 0 set, so a stored 2 is passed on as
                // updateChangedFlags(3).
                AgentScreensKt.HomePrivilegeCard((List) this.$rows, this.$height, (Modifier) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                AgentScreensKt.HomePrivilegeTable((List) this.$rows, this.$height, (Modifier) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
