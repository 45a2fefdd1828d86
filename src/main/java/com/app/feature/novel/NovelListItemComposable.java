/*
 * Replays a NovelScreensKt.ReaderContent call with twenty arguments captured at construction:
 * reader settings, two strings, the bottom inset, the current page, the bookmark list, two page
 * flags, ten navigation and selection callbacks, the drawer flag and a modifier. invoke passes
 * them in exactly the constructor's order, followed by the given Composer and two flag words.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NovelListItemComposable implements Function2 {
    public final float $bottomInset;
    /**
     * Two flag words are needed because the change bits of twenty parameters do not fit in one
     * int; $$changed covers the first group and $$changed1 the rest.
     */
    public final int $$changed;
    public final int $$changed1;
    public final Function0<Unit> $onBackGesture;
    public final ReaderSettings $state;
    public final String $index;
    public final String $hasBookmark;
    public final int $currentPage;
    /**
     * Passed through as given; this class neither copies nor reads the list.
     */
    public final ArrayList<String> $bookmarks;
    public final boolean $hasPreviousPage;
    public final boolean $chaptersDrawerOpen;
    public final Function0<Unit> $onPrevPage;
    public final Function0<Unit> $onNextPage;
    public final Function0<Unit> $onPreviousChapter;
    public final Function0<Unit> $onNextChapter;
    public final Function0<Unit> $onOpenChapters;
    public final Function1<Integer, Unit> $onPageSelected;
    public final Function1<Boolean, Unit> $onBookmark;
    public final Function1<Integer, Unit> $onBookmarkSelected;
    public final Function1<NovelBook, Unit> $onRefreshChapters;
    public final boolean $hasNextPage;
    public final Modifier $modifier;

    public NovelListItemComposable(ReaderSettings readerSettings, String index, String hasBookmark, float bottomInset, int currentPage, ArrayList<String> bookmarks, boolean hasPreviousPage, boolean hasNextPage, Function0<Unit> onPrevPage, Function0<Unit> onNextPage, Function0<Unit> onPreviousChapter, Function0<Unit> onNextChapter, Function0<Unit> onOpenChapters, Function0<Unit> onBackGesture, Function1<Integer, Unit> onPageSelected, Function1<Boolean, Unit> onBookmark, Function1<Integer, Unit> onBookmarkSelected, Function1<NovelBook, Unit> onRefreshChapters, boolean chaptersDrawerOpen, Modifier modifier, int changed, int changed1) {
        this.$state = readerSettings;
        this.$index = index;
        this.$hasBookmark = hasBookmark;
        this.$bottomInset = bottomInset;
        this.$currentPage = currentPage;
        this.$bookmarks = bookmarks;
        this.$hasPreviousPage = hasPreviousPage;
        this.$hasNextPage = hasNextPage;
        this.$onPrevPage = onPrevPage;
        this.$onNextPage = onNextPage;
        this.$onPreviousChapter = onPreviousChapter;
        this.$onNextChapter = onNextChapter;
        this.$onOpenChapters = onOpenChapters;
        this.$onBackGesture = onBackGesture;
        this.$onPageSelected = onPageSelected;
        this.$onBookmark = onBookmark;
        this.$onBookmarkSelected = onBookmarkSelected;
        this.$onRefreshChapters = onRefreshChapters;
        this.$chaptersDrawerOpen = chaptersDrawerOpen;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The force bit, bit 0, is set only in the first word, where Compose keeps it; the second
        // word goes through updateChangedFlags without it. The $changed argument of invoke is not
        // read.
        NovelScreensKt.ReaderContent(this.$state, this.$index, this.$hasBookmark, this.$bottomInset, this.$currentPage, this.$bookmarks, this.$hasPreviousPage, this.$hasNextPage, this.$onPrevPage, this.$onNextPage, this.$onPreviousChapter, this.$onNextChapter, this.$onOpenChapters, this.$onBackGesture, this.$onPageSelected, this.$onBookmark, this.$onBookmarkSelected, this.$onRefreshChapters, this.$chaptersDrawerOpen, this.$modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
