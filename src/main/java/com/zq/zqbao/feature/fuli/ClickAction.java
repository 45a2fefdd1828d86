/*
 * Packages task-button and dispatcher clicks as no-argument functions. Ids 0 and 1 both call
 * FuliTaskButtonsKt.onTaskButtonClick with the same captured view model, index, flag, context and
 * state; they differ only in the source tag, "draw_button" or "center_button". Any other id, set
 * by the second constructor, forwards the captured string, index, listener and flag to
 * ActionDispatcher.dispatch, with null and 0 for the other arguments.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import actions.ActionDispatcher;
import actions.ActionListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickAction implements Function0 {
    public final int $r8$classId;
    /**
     * Holds a FuliViewModel for ids 0 and 1 and an ActionDispatcher for id 2; invoke casts it in
     * each branch.
     */
    public final Object receiver;
    public final int index;
    public final boolean flag;
    public final Object argument;
    public final Object target;

    /**
     * The caller passes the id, which must be 0 or 1 here. Any other value would send these
     * FuliViewModel fields into the dispatcher branch and fail its cast.
     */
    public ClickAction(FuliViewModel fuliViewModel, int i, boolean z, Context context, MutableState mutableState, int classId) {
        this.$r8$classId = classId;
        this.receiver = fuliViewModel;
        this.index = i;
        this.flag = z;
        this.argument = context;
        this.target = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                FuliTaskButtonsKt.onTaskButtonClick((FuliViewModel) this.receiver, this.index, this.flag, (Context) this.argument, (MutableState) this.target, "draw_button");
                return Unit.INSTANCE;
            case 1:
                FuliTaskButtonsKt.onTaskButtonClick((FuliViewModel) this.receiver, this.index, this.flag, (Context) this.argument, (MutableState) this.target, "center_button");
                return Unit.INSTANCE;
            default:
                boolean flag = this.flag;
                ((ActionDispatcher) this.receiver).dispatch((String) this.argument, this.index, (ActionListener) this.target, null, flag, 0);
                return Unit.INSTANCE;
        }
    }

    public ClickAction(ActionDispatcher actionDispatcher, String str, int i, ActionListener actionListener, boolean z) {
        this.$r8$classId = 2;
        this.receiver = actionDispatcher;
        this.argument = str;
        this.index = i;
        this.target = actionListener;
        this.flag = z;
    }
}
