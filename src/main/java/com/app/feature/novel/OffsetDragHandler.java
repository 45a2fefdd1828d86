/*
 * One-argument callback that receives an Offset and forwards its eight captured values, in
 * constructor order, to toggleReadingMenu.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

/** Обработчик нажатия: позиция не используется, вызывается toggleReadingMenu с захваченным состоянием. */
public final class OffsetDragHandler implements Function1 {
    public final NovelViewModel settings;
    public final NovelBook book;
    public final int index;
    public final boolean expanded;
    public final int lane;
    /**
     * These three states are passed on as the same references. Any writes toggleReadingMenu makes
     * to them are seen by every other holder of those states.
     */
    public final MutableState dragStart;
    public final MutableState dragEnd;
    public final MutableState dragging;

    public OffsetDragHandler(NovelViewModel settings, NovelBook book, int index, boolean expanded, int lane,
                                 MutableState dragStart, MutableState dragEnd, MutableState dragging) {
        this.settings = settings;
        this.book = book;
        this.index = index;
        this.expanded = expanded;
        this.lane = lane;
        this.dragStart = dragStart;
        this.dragEnd = dragEnd;
        this.dragging = dragging;
    }

    @Override
    public Object invoke(Object invoke) {
        // The cast throws ClassCastException for any argument that is not an Offset, before
        // toggleReadingMenu is reached.
        Offset offset = (Offset) invoke;
        NovelScreenPartsKt.toggleReadingMenu(this.settings, this.book, this.index,
                this.expanded, this.lane, this.dragStart, this.dragEnd, this.dragging);
        return kotlin.Unit.INSTANCE;
    }
}
