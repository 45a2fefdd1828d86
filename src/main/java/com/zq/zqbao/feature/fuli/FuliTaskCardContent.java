/*
 * Holds every argument for one task panel row so the row can be run again as a Compose restart
 * block that takes a Composer and a changed-flags integer. The stored arguments include the item,
 * label, reward, card state, open result and callbacks. The constructor only copies its arguments.
 * invoke derives its Compose flags from the two stored changedFlags fields.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.data.remote.model.FuliTaskItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FuliTaskCardContent implements Function2 {
    public final Function3 content;
    public final int changedFlags;
    public final int changedFlags2;
    public final int labelBits;
    public final FuliTaskItem item;
    public final String label;
    public final Function1 onChange;
    public final Function2 onCollect;
    public final Function1 onClick;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final long reward;
    public final FuliFlipCardState style;
    public final FlipCardOpenResult status;

    public FuliTaskCardContent(FuliTaskItem item, String label, FuliFlipCardState style, FlipCardOpenResult status, int labelBits, long reward, Function1 onClick, Function2 onCollect, Function1 onChange, Function0 onDismiss, Function3 content, Function1 onSelect, int changedFlags, int changedFlags2) {
        this.labelBits = labelBits;
        this.item = item;
        this.label = label;
        this.style = style;
        this.status = status;
        this.reward = reward;
        this.onClick = onClick;
        this.onCollect = onCollect;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.content = content;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is set on the first flag word before it passes through updateChangedFlags, while
        // the second word passes through unchanged. This matches how Compose restart blocks
        // forward the flags of the call that captured them.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changedExtra = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        throw new UnsupportedOperationException("FuliScreenKt.drawTaskPanelRow exists nowhere");
    }
}
