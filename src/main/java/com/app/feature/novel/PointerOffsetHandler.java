/*
 * Turns a pointer position into a progress update. Only the vertical coordinate of the Compose
 * Offset is taken; it goes to ProgressBarDragHandler together with the pointer scope, the extent
 * and the change callback.
 */
package com.app.feature.novel;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PointerOffsetHandler implements Function1 {
    public final PointerInputScope pointerScope;
    public final float extent;
    public final Function1 onChange;

    public PointerOffsetHandler(PointerInputScope pointerScope, float extent, Function1 onChange) {
        this.pointerScope = pointerScope;
        this.extent = extent;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object offset) {
        // Low 32 bits of the packed offset hold the y coordinate
        float intBitsToFloat = Float.intBitsToFloat((int) (((Offset) offset).getPackedValue() & 4294967295L));
        // The x coordinate in the upper 32 bits is ignored, so horizontal movement has no effect
        // on progress.
        ProgressBarDragHandler.updateProgressFromDrag(this.pointerScope, this.extent, this.onChange, intBitsToFloat);
        return Unit.INSTANCE;
    }
}
