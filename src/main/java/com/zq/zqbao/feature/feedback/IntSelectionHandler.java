/*
 * Takes an Integer and stores it in selectedIndex, then sets dialogVisible to true. Both variants
 * do the same.
 */
package com.zq.zqbao.feature.feedback;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntSelectionHandler implements Function1 {
    public final int variant;
    public final MutableIntState selectedIndex;
    public final MutableState dialogVisible;

    public IntSelectionHandler(MutableIntState selectedIndex, MutableState dialogVisible, int variant) {
        this.variant = variant;
        this.selectedIndex = selectedIndex;
        this.dialogVisible = dialogVisible;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        // Unboxing a null or a non-Integer argument throws before either state is touched.
        int value = ((Integer) obj).intValue();
        MutableState mutableState = this.dialogVisible;
        MutableIntState mutableIntState = this.selectedIndex;
        switch (variant) {
            case 0:
                // There is no range check, so any int, including -1, is stored exactly as given.
                mutableIntState.setIntValue(value);
                // The index is written first and visibility second, both within the same call.
                mutableState.setValue(Boolean.TRUE);
                return unit;
            default:
                mutableIntState.setIntValue(value);
                mutableState.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
