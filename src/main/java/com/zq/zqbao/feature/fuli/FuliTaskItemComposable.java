/*
 * Two-argument composable callback holding one task item and a change-flag word. Its kind field
 * picks one of eight switch arms in invoke: 0 through 6 are matched explicitly, and any other
 * value falls to the default arm. Each arm casts the first argument to Composer and unboxes the
 * second as a Number, in that order.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.data.remote.model.FuliTaskItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FuliTaskItemComposable implements Function2 {

    /**
     * Fixed at construction. Any value outside 0 to 6, including negative ones, reaches the
     * default arm.
     */
    public final int kind;

    public final FuliTaskItem $item;
    public final int $$changed;

    /**
     * Argument order differs from field order: item first, change-flag word second, kind last.
     */
    public FuliTaskItemComposable(FuliTaskItem fuliTaskItem, int i, int i2) {
        this.kind = i2;
        this.$item = fuliTaskItem;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0-3 render the badge, all others the leading icon.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                throw new UnsupportedOperationException("FuliScreenKt.TaskBadge exists nowhere");
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                throw new UnsupportedOperationException("FuliScreenKt.TaskBadge exists nowhere");
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                throw new UnsupportedOperationException("FuliScreenKt.TaskBadge exists nowhere");
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                throw new UnsupportedOperationException("FuliScreenKt.TaskBadge exists nowhere");
            // Arms 4, 5, 6 and the default have identical bodies, so any kind of 4 or above
            // behaves the same.
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                throw new UnsupportedOperationException("FuliScreenKt.TaskLeadingIcon exists nowhere");
            case 5:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                throw new UnsupportedOperationException("FuliScreenKt.TaskLeadingIcon exists nowhere");
            case 6:
                Composer composer7 = (Composer) obj;
                ((Number) obj2).intValue();
                throw new UnsupportedOperationException("FuliScreenKt.TaskLeadingIcon exists nowhere");
            default:
                Composer composer8 = (Composer) obj;
                ((Number) obj2).intValue();
                throw new UnsupportedOperationException("FuliScreenKt.TaskLeadingIcon exists nowhere");
        }
    }
}
