package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Перезапуск строки или карточки рейтинга поиска с сохранёнными аргументами; kind выбирает вариант. */
public final class DualComposable implements Function2 {
    public final int kind;
    public final int id;
    public final NovelBook book;
    public final Function1 onSelect;
    public final int changed;

    public DualComposable(int id, NovelBook book, Function1 onSelect, int changed, int kind) {
        this.kind = kind;
        this.id = id;
        this.book = book;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object invoke, Object invoke2) {
        int kind = this.kind;
        Composer composer = (Composer) invoke;
        ((Integer) invoke2).intValue();
        // kind 0 draws searchRankBookRow and any other value draws the ranking card (RankingPreviewItem). Both
        // receive the same id, book and onSelect.
        switch (kind) {
            case 0: {
                // Bit 0 is set on the saved flags before passing them on. For example, a saved 4
                // becomes 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NovelScreensKt.searchRankBookRow(this.id, this.book, this.onSelect, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NovelScreensKt.RankingPreviewItem(this.id, this.book, this.onSelect, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
