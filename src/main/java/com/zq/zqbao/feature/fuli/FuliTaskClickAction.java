/*
 * Zero-argument callback that passes its stored task item to onClick and returns Unit.
 */
package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.model.FuliTaskItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FuliTaskClickAction implements Function0 {
    public final FuliTaskItem item;
    public final int labelBits;
    public final Function1 onClick;

    public FuliTaskClickAction(Function1 onClick, FuliTaskItem item, int labelBits) {
        this.labelBits = labelBits;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Every branch, including default, makes the same single call with item, so labelBits does
        // not change the outcome. Any int, whether negative or above 3, behaves like 0.
        switch (this.labelBits) {
            case 0:
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
            case 1:
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
            case 2:
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
            case 3:
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
