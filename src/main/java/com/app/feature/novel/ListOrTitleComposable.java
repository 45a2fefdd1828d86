package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stores the arguments of one of two composables and replays the call on a given Composer. The
 * constructor chosen fixes $mode: the one taking a List sets 0 and invoke calls
 * BookshelfGridSection, the one taking a String sets 1 and invoke calls ReaderTopBar. Fields are
 * typed Object or Function so both argument lists fit one layout, and invoke casts each back to
 * the type its mode's constructor stored.
 */
public final class ListOrTitleComposable implements Function2 {
    /**
     * Only 0 or 1, set by the constructors; invoke sends every value other than 0 to the
     * ReaderTopBar branch.
     */
    public final int $mode;
    public final long $retryCountdown;
    public final Object $data;
    public final boolean $canPreviousChapter;
    public final Function $onBookmarkSelected;
    public final Function $onRetryBook;
    public final Function $onRetryChapters;
    public final Function $onRetryContent;
    public final Function $onSourceHealthAdd;
    /**
     * In mode 0 this slot holds the Set argument, in mode 1 the last Function0 callback.
     */
    public final Object $uiSoundEnabled;
    public final int $$changed;

    /**
     * Mode 0 constructor; the arguments are stored in the same order BookshelfGridSection takes
     * them.
     */
    public ListOrTitleComposable(List data, long retryCountdown, Function1 onBookmarkSelected, boolean canPreviousChapter, Set uiSoundEnabled, Function1 onRetryBook, Function1 onRetryChapters, Function1 onRetryContent, Function1 onSourceHealthAdd, int changed) {
        this.$mode = 0;
        this.$data = data;
        this.$retryCountdown = retryCountdown;
        this.$onBookmarkSelected = onBookmarkSelected;
        this.$canPreviousChapter = canPreviousChapter;
        this.$uiSoundEnabled = uiSoundEnabled;
        this.$onRetryBook = onRetryBook;
        this.$onRetryChapters = onRetryChapters;
        this.$onRetryContent = onRetryContent;
        this.$onSourceHealthAdd = onSourceHealthAdd;
        this.$$changed = changed;
    }

    /**
     * Mode 1 constructor: its two Function2 and four Function0 callbacks fill the same function
     * slots that mode 0 uses for Function1 values.
     */
    public ListOrTitleComposable(String data, long retryCountdown, boolean canPreviousChapter, Function2 onBookmarkSelected, Function2 onRetryBook, Function0 onRetryChapters, Function0 onRetryContent, Function0 onSourceHealthAdd, Function0 uiSoundEnabled, int changed) {
        this.$mode = 1;
        this.$data = data;
        this.$retryCountdown = retryCountdown;
        this.$canPreviousChapter = canPreviousChapter;
        this.$onBookmarkSelected = onBookmarkSelected;
        this.$onRetryBook = onRetryBook;
        this.$onRetryChapters = onRetryChapters;
        this.$onRetryContent = onRetryContent;
        this.$onSourceHealthAdd = onSourceHealthAdd;
        this.$uiSoundEnabled = uiSoundEnabled;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object o_0, Object o_1) {
        // The second argument, the caller's flags, is not read; both branches pass the stored
        // flags with bit 0 set so the callee recomposes.
        switch ($mode) {
            case 0: {
                final Composer $composer = (Composer) o_0;
                NovelScreensKt.BookshelfGridSection((List) this.$data, this.$retryCountdown, (Function1) this.$onBookmarkSelected, this.$canPreviousChapter, (Set) this.$uiSoundEnabled, (Function1) this.$onRetryBook, (Function1) this.$onRetryChapters, (Function1) this.$onRetryContent, (Function1) this.$onSourceHealthAdd, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                final Composer $composer_0 = (Composer) o_0;
                NovelScreensKt.ReaderTopBar((String) this.$data, this.$retryCountdown, this.$canPreviousChapter, (Function2) this.$onBookmarkSelected, (Function2) this.$onRetryBook, (Function0) this.$onRetryChapters, (Function0) this.$onRetryContent, (Function0) this.$onSourceHealthAdd, (Function0) this.$uiSoundEnabled, $composer_0, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
