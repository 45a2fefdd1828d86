/*
 * Pairs a FuliTaskItem with a selector so that one Function0 class covers four reads of the item,
 * calling the chosen getter each time invoke runs.
 */
package com.zq.zqbao.data.remote.model;

import kotlin.jvm.functions.Function0;

public final class FuliTaskItemThunk implements Function0 {
    public final int selector;
    public final FuliTaskItem item;

    public FuliTaskItemThunk(FuliTaskItem item, int i) {
        this.selector = i;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 to 2 map to the first three getters. Any other value, such as 3 or -4, returns
        // getYuyueRuleList().
        switch (this.selector) {
            case 0:
                return this.item.getFlipCardState();
            case 1:
                return this.item.getFlipCardInfo();
            case 2:
                return this.item.getConfigValues();
            default:
                return this.item.getYuyueRuleList();
        }
    }
}
