/*
 * Toggles a book's id in the Set held by selection, then reports the tab name and the new selected
 * flag through onEvent under a fixed event name.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Переключает выбор книги на вкладке книжной полки и отправляет событие. */
public final class TabSelectionToggle implements Function0 {
    public final NovelBook book;
    public final BookshelfTab tab;
    public final MutableState selection;
    public final Function2 onEvent;

    public TabSelectionToggle(NovelBook book, BookshelfTab tab, MutableState selection, Function2 onEvent) {
        this.book = book;
        this.tab = tab;
        this.selection = selection;
        this.onEvent = onEvent;
    }

    @Override
    public Object invoke() {
        List owner = NovelScreensKt.COIN_BURST_KEYFRAMES;
        NovelBook b = book;
        MutableState state = this.selection;
        Set current = (Set) state.getValue();
        String bookId = b.getId();
        // Replaces the Set with a new one instead of changing it in place. With {a} and book a the
        // state becomes {}; with book b it becomes {a, b}.
        state.setValue(current.contains(bookId)
                ? SetsKt.minus((Set) state.getValue(), bookId)
                : SetsKt.plus((Set) state.getValue(), bookId));
        // The selected flag is read after the write, so it reports the new membership, for example
        // false after a is removed.
        Map payload = kotlin.collections.MapsKt.mapOf(new Pair[] {
                new Pair("tab", tab.name()),
                new Pair("selected", Boolean.valueOf(((Set) state.getValue()).contains(bookId)))});
        onEvent.invoke("切换书架选中状态", payload);
        return kotlin.Unit.INSTANCE;
    }
}
