/*
 * Turns a pointer position and a layout size into an offset and writes it to offsetState. The
 * position is first made relative to the Offset held in origin. It is then shifted right by half
 * the width, and down by half the height in mode 0 or by the full height in any other mode. Offset
 * and IntSize arrive as packed longs, with x or width in the high 32 bits and y or height in the
 * low 32, so the code unpacks, does float maths and repacks by hand.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.IntSize;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class DragOffsetUpdater implements Function2 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ MutableState origin;
    public final /* synthetic */ MutableState offsetState;

    public DragOffsetUpdater(MutableState mutableState, MutableState mutableState2, int n) {
        this.mode = n;
        this.origin = mutableState;
        this.offsetState = mutableState2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        MutableState mutableState = this.offsetState;
        State state = this.origin;
        int n = this.mode;
        long l = ((Offset)object).getPackedValue();
        long l2 = ((IntSize)object2).getPackedValue();
        switch (n) {
            // Worked example: pointer (100, 200), origin (40, 50) and size 60x80 give (90, 190)
            // here, and (90, 230) in the other branch.
            case 0: {
                float f = Float.intBitsToFloat((int)(l >> 32));
                List list = NovelScreensKt.COIN_BURST_KEYFRAMES;
                float f3 = f - Float.intBitsToFloat((int)(((Offset)(state.getValue())).getPackedValue() >> 32));
                float f2 = Float.intBitsToFloat((int)(l & 0xFFFFFFFFL)) - Float.intBitsToFloat((int)(((Offset)(state.getValue())).getPackedValue() & 0xFFFFFFFFL));
                // A float divided by 2 keeps the fraction, so width 61 adds 30.5.
                float f4 = (float)((int)(l2 >> 32)) / 2;
                float f5 = (float)((int)(l2 & 0xFFFFFFFFL)) / 2;
                long l3 = (long)Float.floatToRawIntBits(f3 + f4) << 32;
                int n2 = Float.floatToRawIntBits(f2 + f5);
                // The y bits are masked to the low 32 before the OR. A negative int widened to
                // long would otherwise set every high bit and overwrite x.
                mutableState.setValue(app.compat.ComposeJava.offsetBox(l3 | (long)n2 & 0xFFFFFFFFL));
                break;
            }
            default: {
                float f = Float.intBitsToFloat((int)(l >> 32));
                List list = NovelScreensKt.COIN_BURST_KEYFRAMES;
                float f6 = f - Float.intBitsToFloat((int)(((Offset)(state.getValue())).getPackedValue() >> 32));
                float f2 = Float.intBitsToFloat((int)(l & 0xFFFFFFFFL)) - Float.intBitsToFloat((int)(((Offset)(state.getValue())).getPackedValue() & 0xFFFFFFFFL));
                float f4 = (float)((int)(l2 >> 32)) / 2;
                float f7 = (float)((int)(l2 & 0xFFFFFFFFL));
                long l3 = (long)Float.floatToRawIntBits(f6 + f4) << 32;
                int n3 = Float.floatToRawIntBits(f2 + f7);
                mutableState.setValue(app.compat.ComposeJava.offsetBox(l3 | (long)n3 & 0xFFFFFFFFL));
            }
        }
        return unitValue;
    }
}
