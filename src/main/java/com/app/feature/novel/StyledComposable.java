/*
 * Restart lambda that stores the arguments of one ReaderDragPagePreview call and replays them with
 * the Composer it is given when invoked. Both branches of the kind switch make that same call.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/** Перезапуск ReaderDragPagePreview с сохранёнными аргументами при рекомпозиции. */
public final class StyledComposable implements Function2 {
    /**
     * The two page states are passed in stored order, first then second, together with the reader
     * settings.
     */
    public final ReaderPageUiState first;
    public final ReaderPageUiState second;
    public final ReaderSettings style;
    /**
     * Width and height are passed through unchanged; nothing here checks their range.
     */
    public final float width;
    public final float height;
    public final Modifier modifier;
    public final int changed;
    public final int kind;

    public StyledComposable(ReaderPageUiState first, ReaderPageUiState second, ReaderSettings style,
                                float width, float height, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.style = style;
        this.width = width;
        this.height = height;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object invoke, Object invoke2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) invoke;
                ((Integer) invoke2).intValue();
                // Example: a stored changed of 8 becomes 9 after OR-ing bit 0 and is then adjusted
                // by updateChangedFlags. The second invoke argument is unboxed and dropped, and it
                // throws if it is not an Integer.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NovelScreensKt.ReaderDragPagePreview(this.first, this.second, this.style, this.width, this.height,
                        this.modifier, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) invoke;
                ((Integer) invoke2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NovelScreensKt.ReaderDragPagePreview(this.first, this.second, this.style, this.width, this.height,
                        this.modifier, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
