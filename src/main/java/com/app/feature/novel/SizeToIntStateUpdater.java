/*
 * Writes an integer into the captured int state from a callback value. Variant 0 takes the height
 * from a packed IntSize, and other variants clamp a Number to zero or above.
 */
package com.app.feature.novel;

public final class SizeToIntStateUpdater implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final androidx.compose.runtime.MutableIntState intState;

    public SizeToIntStateUpdater(androidx.compose.runtime.MutableIntState mutableIntState, int i) {
        this.variant = i;
        this.intState = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The low 32 bits of the packed size hold the height
                int height = (int) (((androidx.compose.ui.unit.IntSize) obj).getPackedValue() & 4294967295L);
                this.intState.setIntValue(height);
                return kotlin.Unit.INSTANCE;
            default:
                int intValue = ((Number) obj).intValue();
                // Example: -4 is stored as 0, and 12 as 12.
                this.intState.setIntValue(intValue < 0 ? 0 : intValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
