/*
 * Restart lambda that re-runs bookshelfBookCard with the captured book, label, edit and selection
 * flags, three click callbacks and a modifier. The changed flags are forced by setting their
 * lowest bit, so the card recomposes instead of skipping. Every captured value is passed through
 * unchanged in the card's parameter order.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchBarComposeWrapper implements Function2 {
    public final NovelBook book;
    public final String label;
    public final boolean editMode;
    public final boolean selected;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onSelect;
    public final Modifier modifier;
    public final int changed;

    /**
     * The constructor's argument order matches the order of bookshelfBookCard's parameters before
     * the composer, which keeps forwarding one-to-one.
     */
    public SearchBarComposeWrapper(NovelBook book, String label, boolean editMode, boolean selected, Function0 onClick, Function0 onLongClick, Function0 onSelect, Modifier modifier, int changed) {
        this.book = book;
        this.label = label;
        this.editMode = editMode;
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing 1 sets the force bit; updateChangedFlags then adjusts the flags for the restarted
        // call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        NovelBook novelBook = this.book;
        Function0 onSelect = this.onSelect;
        Modifier modifier = this.modifier;
        NovelScreensKt.bookshelfBookCard(novelBook, this.label, this.editMode, this.selected, this.onClick, this.onLongClick, onSelect, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
