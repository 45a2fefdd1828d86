/*
 * Captures the arguments for one of two flip-card task composables so they can be rerun as a
 * Compose restart block. Each constructor fixes kind. The first, taking a Modifier and a
 * three-argument slot, sets 0. The second, taking Modifier.Companion and a one-argument slot, sets
 * 1. invoke switches on kind to pick its branch and builds the Compose changed flags from the
 * stored fields.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.data.remote.model.FuliTaskItem;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FuliTaskSectionContent implements Function2 {
    /**
     * Typed as the common Function supertype because the kind 0 constructor stores a Function3 and
     * the kind 1 constructor stores a Function1. Code reading it has to cast according to kind.
     */
    public final Function slot;
    public final int changedFlags;
    public final int changedFlags2;
    public final int kind;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final FuliTaskItem item;
    public final Function1 onClick;
    public final Function2 onCollect;
    public final Function1 onLongClick;
    public final int paddingDp;
    public final long reward;
    public final FuliFlipCardState style;
    public final FlipCardOpenResult status;

    public FuliTaskSectionContent(Modifier modifier, FuliTaskItem item, FuliFlipCardState style, FlipCardOpenResult status, int paddingDp, long reward, Function1 onClick, Function2 onCollect, Function1 onLongClick, Function3 slot, Function0 onDismiss, int changedFlags, int changedFlags2) {
        this.kind = 0;
        this.modifier = modifier;
        this.item = item;
        this.style = style;
        this.status = status;
        this.paddingDp = paddingDp;
        this.reward = reward;
        this.onClick = onClick;
        this.onCollect = onCollect;
        this.onLongClick = onLongClick;
        this.slot = slot;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Takes the same values as the first constructor but in a different order, with onCollect near
     * the end and the slot as a Function1. Callers must match the argument order to the kind they
     * want.
     */
    public FuliTaskSectionContent(Modifier.Companion modifier, FuliTaskItem item, FuliFlipCardState style, FlipCardOpenResult status, int paddingDp, long reward, Function1 onClick, Function1 onLongClick, Function1 slot, Function0 onDismiss, Function2 onCollect, int changedFlags, int changedFlags2) {
        this.kind = 1;
        this.modifier = modifier;
        this.item = item;
        this.style = style;
        this.status = status;
        this.paddingDp = paddingDp;
        this.reward = reward;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.slot = slot;
        this.onDismiss = onDismiss;
        this.onCollect = onCollect;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // Kind 0 and kind 1 each take their own branch. No value other than 0 or 1 is ever set,
        // since each constructor fixes it.
        switch (kind) {
            case 0:
                ((Number) changedArg).intValue();
                // Bit 0 is ORed into the first flag word before updateChangedFlags, and the second
                // word passes through it unchanged. The default branch repeats the same steps for
                // kind 1.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int changedExtra = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                throw new UnsupportedOperationException("FuliScreenKt.surpriseFlipCardBand exists nowhere");
            default:
                ((Number) changedArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int flagsExtra = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                throw new UnsupportedOperationException("FuliScreenKt.flipCardTaskCard exists nowhere");
        }
    }
}
