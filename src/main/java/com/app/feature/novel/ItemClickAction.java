/*
 * Click handler for a book item. In selection mode it always toggles selection by book id;
 * otherwise it opens the book. The variant decides whether onOpen gets the whole NovelBook
 * (variant 0) or only its id (any other variant).
 */
package com.app.feature.novel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final int variant;
    public final boolean selectionMode;
    public final Function1 onToggleSelection;
    public final NovelBook book;
    public final Function1 onOpen;

    /**
     * The variant is the last constructor argument. The onOpen function must accept whatever that
     * variant passes: a NovelBook for 0, a String id otherwise.
     */
    public ItemClickAction(boolean selectionMode, Function1 onToggleSelection, NovelBook book, Function1 onOpen, int variant) {
        this.variant = variant;
        this.selectionMode = selectionMode;
        this.onToggleSelection = onToggleSelection;
        this.book = book;
        this.onOpen = onOpen;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                if (this.selectionMode) {
                    String bookId = this.book.getId();
                    this.onToggleSelection.invoke(bookId);
                } else {
                    // Only variant 0 hands the full book object to onOpen.
                    this.onOpen.invoke(this.book);
                }
                return Unit.INSTANCE;
            default:
                if (this.selectionMode) {
                    String selectedId = this.book.getId();
                    this.onToggleSelection.invoke(selectedId);
                } else {
                    String openedId = this.book.getId();
                    this.onOpen.invoke(openedId);
                }
                return Unit.INSTANCE;
        }
    }
}
