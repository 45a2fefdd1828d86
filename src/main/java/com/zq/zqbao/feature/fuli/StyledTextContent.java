/*
 * A restart lambda that redraws FlipCardRollingRewardDigit from the stored symbol, value, size and
 * style each time Compose invokes it with a Composer and an Integer.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition wrapper for FlipCardRollingRewardDigit.
 */
public final class StyledTextContent implements Function2 {
    public final char symbol; public final int value;
    public final int size;
    public final TextStyle style; public final int color;

    public StyledTextContent(char symbol, int value, int repeat, TextStyle style, int color) {
        // The repeat argument is stored in size, which is what reaches the digit composable.
        this.symbol = symbol; this.value = value; this.size = repeat; this.style = style; this.color = color;
    }
    @Override public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer)p2).intValue();
        // The flags derive from the stored color field, not from the Integer argument. For
        // example, a color of 4 gives updateChangedFlags(5).
        int flags = RecomposeScopeImplKt.updateChangedFlags(color | 1);
        FuliScreenKt.FlipCardRollingRewardDigit(symbol, value, size, style, composer, flags);
        return Unit.INSTANCE;
    }
}
