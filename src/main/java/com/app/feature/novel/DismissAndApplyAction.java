/*
 * Closes a dialog and then runs the chapter-finished logic. invoke writes false to the dialog
 * flag. It then passes that same state to onChapterFinished in NovelScreensKt, together with the
 * menu state, chapter and page values, book, view model, chapter list and finish callback.
 */
package com.app.feature.novel;

public final class DismissAndApplyAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.MutableState dialogState;
    public final boolean primaryFlag;
    public final int chapterIndex;
    public final com.app.feature.novel.NovelBook book;
    public final com.app.feature.novel.NovelViewModel viewModel;
    public final boolean secondaryFlag;
    public final java.util.List chapters;
    public final androidx.compose.runtime.MutableIntState chapterIndexState;
    public final androidx.compose.runtime.MutableIntState pageIndexState;
    public final int pageIndex;
    public final boolean tertiaryFlag;
    public final kotlin.jvm.functions.Function0 onFinished;
    public final androidx.compose.runtime.MutableState menuState;

    /**
     * Positional order differs from the field order: two ints, two int states, dialog state, menu
     * state, book, view model, chapter list, callback, then the three flags last. Several
     * arguments share a type, so a swap compiles.
     */
    public DismissAndApplyAction(int i, int i2, androidx.compose.runtime.MutableIntState mutableIntState, androidx.compose.runtime.MutableIntState mutableIntState2, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, com.app.feature.novel.NovelBook novelBook, com.app.feature.novel.NovelViewModel novelViewModel, java.util.List list, kotlin.jvm.functions.Function0 function0, boolean z, boolean z2, boolean z3) {
        this.dialogState = mutableState;
        this.primaryFlag = z;
        this.chapterIndex = i;
        this.book = novelBook;
        this.viewModel = novelViewModel;
        this.secondaryFlag = z2;
        this.chapters = list;
        this.chapterIndexState = mutableIntState;
        this.pageIndexState = mutableIntState2;
        this.pageIndex = i2;
        this.tertiaryFlag = z3;
        this.onFinished = function0;
        this.menuState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        androidx.compose.runtime.MutableState mutableState = this.dialogState;
        // Written before onChapterFinished, so the helper receives the same state already set to
        // false.
        com.app.feature.novel.NovelScreensKt.writeFlag(mutableState, false);
        com.app.feature.novel.NovelScreensKt.onChapterFinished(this.chapterIndex, this.pageIndex, this.chapterIndexState, this.pageIndexState, mutableState, this.menuState, this.book, this.viewModel, this.chapters, this.onFinished, this.primaryFlag, this.secondaryFlag, this.tertiaryFlag);
        return kotlin.Unit.INSTANCE;
    }
}
