/*
 * Before any chapter move, resets the page state to 0, closes three panels and clears flag. It
 * then either points targetPage at the chapter before chapterIndex or shows a toast.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Goes to the previous chapter unless a load is in progress. */
public final class PrevChapterAction implements Function0 {

    public final int chapterIndex;
    public final NovelViewModel viewModel;
    public final MutableState isLoading;
    public final MutableIntState pageIndex;
    public final MutableState selectedItems;
    public final MutableState editMode;
    public final MutableState selection;
    public final MutableState flag;
    public final MutableIntState pendingChapter;
    public final MutableIntState targetPage;
    public final MutableIntState countIndex;

    public PrevChapterAction(int chapterIndex, NovelViewModel viewModel, MutableState isLoading, MutableIntState pageIndex, MutableState selectedItems, MutableState editMode, MutableState selection, MutableState flag, MutableIntState pendingChapter, MutableIntState targetPage, MutableIntState countIndex) {
        this.chapterIndex = chapterIndex;
        this.viewModel = viewModel;
        this.isLoading = isLoading;
        this.pageIndex = pageIndex;
        this.selectedItems = selectedItems;
        this.editMode = editMode;
        this.selection = selection;
        this.flag = flag;
        this.pendingChapter = pendingChapter;
        this.targetPage = targetPage;
        this.countIndex = countIndex;
    }

    @Override
    public final Object invoke() {
        List keyframes = NovelScreensKt.COIN_BURST_KEYFRAMES;
        // The state must hold a non-null Boolean; unboxing null would throw NullPointerException.
        if (!((Boolean) this.isLoading.getValue()).booleanValue()) {
            this.pageIndex.setIntValue(0);
            NovelScreensKt.dismissPanels(this.selectedItems, this.editMode, this.selection);
            this.flag.setValue(false);
            // chapterIndex is the value captured when the action was built, not a live state read.
            int i = this.chapterIndex;
            // Example: chapterIndex 3 sets targetPage to 2 and countIndex to 0. chapterIndex 0
            // leaves targetPage alone and only shows the toast, but the page reset and panel
            // closing above have already run.
            if (i > 0) {
                this.pendingChapter.setIntValue(-1);
                this.targetPage.setIntValue(i - 1);
                this.countIndex.setIntValue(0);
            } else {
                this.viewModel.showToast("已经是第一章");
            }
        }
        return Unit.INSTANCE;
    }
}
