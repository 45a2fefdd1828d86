/*
 * Decides what a reader tap does. invoke reads the state passed in as exitDialogState. When that
 * state is false, or the global reader settings report Orientation.None as flip mode, invoke hands
 * every captured value except the settings to NovelScreensKt.advanceReadingPage; otherwise it only
 * closes three panels through dismissPanels. The constructor stores arguments under other field
 * names: exitDialogState becomes activeState, autoPlayState becomes pendingState, effectsMenuState
 * becomes draftState, overlayVisibleState becomes lastAction, interceptPageUpState becomes
 * toastState and exitTargetViewState becomes indexState. Match by these pairs when changing either
 * side.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditStateCheck implements Function0 {
    public final ReaderSettings stateHolder;
    public final MutableState activeState;
    public final MutableState pendingState;
    public final MutableState draftState;
    public final boolean canEdit;
    public final boolean canSelect;
    public final boolean isBookshelf;
    public final boolean isLoading;
    public final Set selectedIds;
    public final int chapterIndex;
    public final int pageCount;
    public final List items;
    public final NovelViewModel viewModel;
    public final NovelBook chapter;
    public final MutableIntState scrollIndexState;
    public final MutableIntState offsetState;
    public final MutableState lastAction;
    public final MutableIntState pageState;
    public final MutableIntState countState;
    public final boolean hasBoundary;
    public final Function0 onDismiss;
    public final MutableState toastState;
    public final boolean showDialog;
    public final MutableIntState indexState;

    public EditStateCheck(int chapterIndex, int pageCount, MutableIntState scrollIndexState, MutableIntState offsetState, MutableIntState pageState, MutableIntState countState, MutableIntState exitTargetViewState, MutableState exitDialogState, MutableState autoPlayState, MutableState effectsMenuState, MutableState overlayVisibleState, MutableState interceptPageUpState, NovelBook novelBook, NovelViewModel novelViewModel, ReaderSettings globalReaderSettings, List items, Set selectedIds, Function0 onDismiss, boolean canEdit, boolean canSelect, boolean isBookshelf, boolean isLoading, boolean hasBoundary, boolean showDialog) {
        this.stateHolder = globalReaderSettings;
        this.activeState = exitDialogState;
        this.pendingState = autoPlayState;
        this.draftState = effectsMenuState;
        this.canEdit = canEdit;
        this.canSelect = canSelect;
        this.isBookshelf = isBookshelf;
        this.isLoading = isLoading;
        this.selectedIds = selectedIds;
        this.chapterIndex = chapterIndex;
        this.pageCount = pageCount;
        this.items = items;
        this.viewModel = novelViewModel;
        this.chapter = novelBook;
        this.scrollIndexState = scrollIndexState;
        this.offsetState = offsetState;
        this.lastAction = overlayVisibleState;
        this.pageState = pageState;
        this.countState = countState;
        this.hasBoundary = hasBoundary;
        this.onDismiss = onDismiss;
        this.toastState = interceptPageUpState;
        this.showDialog = showDialog;
        this.indexState = exitTargetViewState;
    }

    @Override
    public final Object invoke() {
        boolean flipMode = NovelScreensKt.readBooleanState(this.activeState);
        // Example: with activeState false the page always advances. With it true, the page
        // advances only under Orientation.None, and any other flip mode closes the panels instead.
        if (!flipMode || stateHolder.getFlipMode() == Orientation.None) {
            // Arguments follow advanceReadingPage's parameter order, not the constructor's, so
            // reordering either one must be mirrored here.
            NovelScreensKt.advanceReadingPage(this.canEdit, this.canSelect, this.isBookshelf, this.isLoading, this.selectedIds, this.chapterIndex, this.pageCount, this.items, this.viewModel, this.chapter, this.scrollIndexState, this.activeState, this.pendingState, this.draftState, this.offsetState, this.lastAction, this.pageState, this.countState, this.hasBoundary, this.onDismiss, this.toastState, this.showDialog, this.indexState);
        } else {
            // Only these three states change on this path; page, offset and count states are left
            // untouched.
            NovelScreensKt.dismissPanels(this.activeState, this.pendingState, this.draftState);
        }
        return Unit.INSTANCE;
    }
}
