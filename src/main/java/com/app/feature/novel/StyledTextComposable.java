/*
 * Restartable callback that redraws NovelScreenPartsKt.StyledText and returns Unit. It uses the
 * text, selection, sizing, weight, muted flag, modifier and click handler captured at
 * construction.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StyledTextComposable implements Function2 {
    public final String text;
    public final boolean selected;
    /**
     * fontSize and lineHeight are raw long values passed straight to StyledText.
     */
    public final long fontSize;
    public final long lineHeight;
    public final FontWeight fontWeight;
    public final boolean muted;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int $$changed;

    public StyledTextComposable(String string2, boolean bl, long l, long l2, FontWeight fontWeight, boolean bl2, Modifier modifier, Function0 function0, int n) {
        this.text = string2;
        this.selected = bl;
        this.fontSize = l;
        this.lineHeight = l2;
        this.fontWeight = fontWeight;
        this.muted = bl2;
        this.modifier = modifier;
        this.onClick = function0;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        // The Integer argument is only null-checked, and setting bit 0 of the saved $$changed mask
        // marks a forced call before updateChangedFlags prepares it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.modifier;
        Function0 function0 = this.onClick;
        // The argument order must match the parameters of StyledText: text, selected, fontSize,
        // lineHeight, fontWeight, muted, modifier, onClick, and then the composer and mask.
        NovelScreenPartsKt.StyledText(this.text, this.selected, this.fontSize, this.lineHeight, this.fontWeight, this.muted, modifier, function0, composer, changed);
        return Unit.INSTANCE;
    }
}
