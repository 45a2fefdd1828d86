/*
 * Restarts NovelScreensKt.textBlock with the text, the two long values and the saved flags it
 * captured.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class TextBlockLambda implements Function2 {
    public final String text;
    public final long startX;
    public final long startY;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        NovelScreensKt.textBlock(this.text, startX, startY, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The constructor takes flags first and text last, unlike the call order in invoke; callers
     * must pass them in this order.
     */
    public TextBlockLambda(int changed, long startX, long startY, String text) {
        this.text = text;
        this.startX = startX;
        this.startY = startY;
        this.changed = changed;
    }
}
