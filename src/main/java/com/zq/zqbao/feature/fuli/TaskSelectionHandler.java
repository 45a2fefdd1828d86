/*
 * Single-argument callback that takes an Integer and passes it, together with a fixed task, to a
 * two-argument handler. Its kind decides whether a null task is skipped.
 */
package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.model.FuliTaskItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TaskSelectionHandler implements Function1 {
    // 0: ignores a missing task, otherwise always forwards
    public final int kind;
    public final FuliTaskItem task;
    public final Function2 onSelect;

    /**
     * The task-first parameter order selects kind 0, which skips a null task.
     */
    public TaskSelectionHandler(FuliTaskItem fuliTaskItem, Function2 function2) {
        this.kind = 0;
        this.task = fuliTaskItem;
        this.onSelect = function2;
    }

    /**
     * The handler-first parameter order selects kind 1, which always forwards.
     */
    public TaskSelectionHandler(Function2 function2, FuliTaskItem fuliTaskItem) {
        this.kind = 1;
        this.onSelect = function2;
        this.task = fuliTaskItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Integer value = (Integer) obj;
        // Unboxing throws NullPointerException for a null argument, before either branch runs.
        value.intValue();
        switch (this.kind) {
            case 0:
                FuliTaskItem fuliTaskItem = this.task;
                if (fuliTaskItem != null) {
                    this.onSelect.invoke(fuliTaskItem, value);
                }
                return Unit.INSTANCE;
            default:
                // Forwards the task even when it is null, so the handler must accept a null first
                // argument.
                this.onSelect.invoke(this.task, value);
                return Unit.INSTANCE;
        }
    }
}
