/*
 * Recomposition callback that redraws FuliScreenKt.flipCardAutoSizeText with the text and styling
 * captured at construction. It passes them through unchanged, with flags rebuilt from the stored
 * changedBits.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposableAction implements Function2 {
    public final int changedBits;
    /**
     * The colour travels as a raw long and is passed on without conversion.
     */
    public final long color;
    public final float fontSize;
    public final FontWeight fontWeight;
    public final float lineHeight;
    /**
     * Passed straight through as the line limit, with no range check here.
     */
    public final int maxLines;
    public final Modifier modifier;
    public final String text;

    public TextComposableAction(String text, Modifier modifier, float fontSize, float lineHeight, FontWeight fontWeight, long color, int maxLines, int changedBits) {
        this.text = text;
        this.modifier = modifier;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.fontWeight = fontWeight;
        this.color = color;
        this.maxLines = maxLines;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object object, Object was_changed) {
        Composer composer = (Composer)object;
        ((Integer)was_changed).getClass();
        // The lowest bit is forced on before updateChangedFlags, so changedBits 0 becomes 1 and 2
        // becomes 3.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        FuliScreenKt.flipCardAutoSizeText(this.text, this.modifier, this.fontSize, this.lineHeight, this.fontWeight, this.color, this.maxLines, (Composer)composer, changedFlags);
        return Unit.INSTANCE;
    }
}
