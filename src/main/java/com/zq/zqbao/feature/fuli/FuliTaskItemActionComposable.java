/*
 * Two-argument composable callback over a Composer and an int. The kind field picks the branch:
 * kinds 0 and 1 share one path, and every other value takes the default path. Each branch first
 * casts its first argument to Composer and unboxes the second as a Number.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.data.remote.model.FuliTaskItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FuliTaskItemActionComposable implements Function2 {

    /**
     * Chooses the switch branch in invoke; values other than 0 and 1 all fall to the default
     * branch.
     */
    public final int kind;

    public final FuliTaskItem $item;
    public final int $$changed;
    public final Function0 $onClick;

    /**
     * Argument order differs from field order: item, click callback, change-flag word, then kind
     * last.
     */
    public FuliTaskItemActionComposable(FuliTaskItem fuliTaskItem, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.$item = fuliTaskItem;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                throw new UnsupportedOperationException("FuliScreenKt.TaskActionButton exists nowhere");
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                throw new UnsupportedOperationException("FuliScreenKt.TaskActionButton exists nowhere");
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                throw new UnsupportedOperationException("FuliScreenKt.chestTaskAction exists nowhere");
        }
    }
}
