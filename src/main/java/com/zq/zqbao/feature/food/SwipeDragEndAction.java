/*
 * Drag-end callback that clears the dragging flag and settles the shared offset at either fully
 * open or closed.
 */
package com.zq.zqbao.feature.food;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwipeDragEndAction implements Function0 {
    public final float $revealSize;
    public final MutableState $dragging$delegate;
    public final MutableState $offset$delegate;

    public SwipeDragEndAction(float revealSize, MutableState dragging, MutableState offset) {
        this.$revealSize = revealSize;
        this.$dragging$delegate = dragging;
        this.$offset$delegate = offset;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState dragging = this.$dragging$delegate;
        dragging.setValue(Boolean.FALSE);
        MutableState offset = this.$offset$delegate;
        // Snap fully open once dragged past half the reveal width, otherwise close
        offset.setValue(Float.valueOf(((Number) offset.getValue()).floatValue() <= (-this.$revealSize) / ((float) 2) ? -this.$revealSize : 0.0f));
        return Unit.INSTANCE;
    }
}
