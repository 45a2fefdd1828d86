/*
 * Restart callback for the task cards. The variant fixed at construction picks chestTaskCard for
 * 0, progressTaskCard for 1 and defaultTaskCard for any other value. Each is called with the
 * stored task item, the click callback and the changed mask with its low bit set.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.data.remote.model.FuliTaskItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TaskItemComposableLambda implements Function2 {
    public final int variant;
    public final int $$changed;
    public final FuliTaskItem $item;
    public final Function1 $onClick;

    public TaskItemComposableLambda(FuliTaskItem fuliTaskItem, Function1 function1, int i, int i2) {
        // The variant is the last constructor argument and comes after the changed mask.
        this.variant = i2;
        this.$item = fuliTaskItem;
        this.$onClick = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int variant = this.variant;
        // The second argument is ignored; only the mask stored at construction is used.
        Composer composer = (Composer) o;
        int updateChangedFlags;
        switch (variant) {
            case 0:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                FuliScreenKt.chestTaskCard(this.$item, this.$onClick, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                FuliScreenKt.progressTaskCard(this.$item, this.$onClick, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            // Any variant other than 0 or 1, negatives included, falls back to the default card.
            default:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                FuliScreenKt.defaultTaskCard(this.$item, this.$onClick, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
