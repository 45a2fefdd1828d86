/*
 * Holds every argument of one NovelHomeScreen call and replays it when Compose invokes it with a
 * Composer and an int. The constructor stores its forty-one values into matching fields. invoke
 * forwards them to NovelHomeScreen in the same positional order, followed by five change-bit
 * words. Only the first word gets the low bit set before all five are normalized with
 * updateChangedFlags.
 */
package com.app.feature.novel;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class NovelListScreenLambda implements Function2 {
    public final Modifier $modifier;
    public final String $title;
    public final boolean $refreshing;
    public final NovelHomeState $homeState;
    /**
     * Three distinct LazyListState objects, forwarded in shelf, history, discover order. Because
     * the types match, swapping two would compile and hand one list's scroll state to another.
     */
    public final LazyListState $shelfListState;
    public final LazyListState $historyListState;
    public final LazyListState $discoverListState;
    public final int $selectedTab;
    /**
     * Raw Set with no element type; whatever the caller stored is passed through unchecked.
     */
    public final Set $selectedBookIds;
    public final long $timestamp;
    public final NovelSelectionState $selectionState;
    public final NovelPageState $pageState;
    /**
     * The callbacks start here. Many share a FunctionN type, so the compiler cannot catch two of
     * them being swapped in either the constructor or the call below.
     */
    public final Function1 $onTabSelected;
    public final Function0 $onSearchClick;
    public final Function2 $onBookClick;
    public final Function1 $onBookLongPress;
    public final Function0 $onEnterEditMode;
    public final Function0 $onExitEditMode;
    public final Function3 $onChapterClick;
    public final Function1 $onDeleteSelected;
    public final Function0 $onRefresh;
    public final Function0 $onLoadMore;
    public final Function0 $onOpenHistory;
    public final Function0 $onOpenSettings;
    public final Function4 $onDownload;
    /**
     * Second boolean, placed among the callbacks rather than next to $refreshing. Its position
     * must match NovelHomeScreen's signature.
     */
    public final boolean $editMode;
    public final Function0 $onSignIn;
    public final Function0 $onOpenRewards;
    public final Function0 $onOpenCoinBurst;
    public final Function0 $onDismissDialog;
    public final Function4 $onReadProgress;
    public final Function2 $onCategoryClick;
    public final Function1 $onFilterChange;
    public final Function1 $onSortChange;
    public final Function1 $onKeywordChange;
    public final Function1 $onAddToShelf;
    public final Function1 $onRemoveFromShelf;
    public final Function1 $onOpenAd;
    public final Function1 $onVisibilityChange;
    public final Function1 $onDownloadRequest;
    public final Function0 $onBack;
    /**
     * Compose packs change bits for ten parameters per int, so forty-one parameters need these
     * five words.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final int $$changed3;
    public final int $$changed4;

    /**
     * The trailing i through i5 are the change-bit words in order. Everything else is stored
     * unchanged, with no defaults or null checks applied here.
     */
    public NovelListScreenLambda(Modifier modifier, String title, boolean refreshing, NovelHomeState homeState,
            LazyListState shelfListState, LazyListState historyListState, LazyListState discoverListState,
            int selectedTab, Set selectedBookIds, long timestamp, NovelSelectionState selectionState,
            NovelPageState pageState, Function1 onTabSelected, Function0 onSearchClick, Function2 onBookClick,
            Function1 onBookLongPress, Function0 onEnterEditMode, Function0 onExitEditMode, Function3 onChapterClick,
            Function1 onDeleteSelected, Function0 onRefresh, Function0 onLoadMore, Function0 onOpenHistory,
            Function0 onOpenSettings, Function4 onDownload, boolean editMode, Function0 onSignIn,
            Function0 onOpenRewards, Function0 onOpenCoinBurst, Function0 onDismissDialog, Function4 onReadProgress,
            Function2 onCategoryClick, Function1 onFilterChange, Function1 onSortChange, Function1 onKeywordChange,
            Function1 onAddToShelf, Function1 onRemoveFromShelf, Function1 onOpenAd, Function1 onVisibilityChange,
            Function1 onDownloadRequest, Function0 onBack, int i, int i2, int i3, int i4, int i5) {
        this.$modifier = modifier;
        this.$title = title;
        this.$refreshing = refreshing;
        this.$homeState = homeState;
        this.$shelfListState = shelfListState;
        this.$historyListState = historyListState;
        this.$discoverListState = discoverListState;
        this.$selectedTab = selectedTab;
        this.$selectedBookIds = selectedBookIds;
        this.$timestamp = timestamp;
        this.$selectionState = selectionState;
        this.$pageState = pageState;
        this.$onTabSelected = onTabSelected;
        this.$onSearchClick = onSearchClick;
        this.$onBookClick = onBookClick;
        this.$onBookLongPress = onBookLongPress;
        this.$onEnterEditMode = onEnterEditMode;
        this.$onExitEditMode = onExitEditMode;
        this.$onChapterClick = onChapterClick;
        this.$onDeleteSelected = onDeleteSelected;
        this.$onRefresh = onRefresh;
        this.$onLoadMore = onLoadMore;
        this.$onOpenHistory = onOpenHistory;
        this.$onOpenSettings = onOpenSettings;
        this.$onDownload = onDownload;
        this.$editMode = editMode;
        this.$onSignIn = onSignIn;
        this.$onOpenRewards = onOpenRewards;
        this.$onOpenCoinBurst = onOpenCoinBurst;
        this.$onDismissDialog = onDismissDialog;
        this.$onReadProgress = onReadProgress;
        this.$onCategoryClick = onCategoryClick;
        this.$onFilterChange = onFilterChange;
        this.$onSortChange = onSortChange;
        this.$onKeywordChange = onKeywordChange;
        this.$onAddToShelf = onAddToShelf;
        this.$onRemoveFromShelf = onRemoveFromShelf;
        this.$onOpenAd = onOpenAd;
        this.$onVisibilityChange = onVisibilityChange;
        this.$onDownloadRequest = onDownloadRequest;
        this.$onBack = onBack;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$changed2 = i3;
        this.$$changed3 = i4;
        this.$$changed4 = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first word gets the low bit ORed in; the other four are normalized without it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed2);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed3);
        int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed4);
        // Arguments go out in exactly constructor order. Adding a parameter means inserting it at
        // the same position in the fields, the constructor and this call.
        NovelScreensKt.NovelHomeScreen(this.$modifier, this.$title, this.$refreshing, this.$homeState,
                this.$shelfListState, this.$historyListState, this.$discoverListState, this.$selectedTab,
                this.$selectedBookIds, this.$timestamp, this.$selectionState, this.$pageState, this.$onTabSelected,
                this.$onSearchClick, this.$onBookClick, this.$onBookLongPress, this.$onEnterEditMode,
                this.$onExitEditMode, this.$onChapterClick, this.$onDeleteSelected, this.$onRefresh,
                this.$onLoadMore, this.$onOpenHistory, this.$onOpenSettings, this.$onDownload, this.$editMode,
                this.$onSignIn, this.$onOpenRewards, this.$onOpenCoinBurst, this.$onDismissDialog,
                this.$onReadProgress, this.$onCategoryClick, this.$onFilterChange, this.$onSortChange,
                this.$onKeywordChange, this.$onAddToShelf, this.$onRemoveFromShelf, this.$onOpenAd,
                this.$onVisibilityChange, this.$onDownloadRequest, this.$onBack, composer, updateChangedFlags,
                updateChangedFlags1, updateChangedFlags2, updateChangedFlags3, updateChangedFlags4);
        // Returns Unit; the composable's output goes through the Composer.
        return Unit.INSTANCE;
    }
}
