/*
 * Tap handler for turning back a page in the reader. It reads whether the menu is shown and the
 * current flip mode. It then either closes the menu, sheet and dialog panels or hands every
 * captured value to goToPreviousPage. All state changes happen inside those two NovelScreensKt
 * helpers, which receive the same menu, sheet and dialog states.
 */
package com.app.feature.novel;

public final class ConditionalActionInvoker implements kotlin.jvm.functions.Function0 {
    public final com.app.feature.novel.ReaderSettings settings;
    public final androidx.compose.runtime.MutableState menuState;
    public final androidx.compose.runtime.MutableState sheetState;
    public final androidx.compose.runtime.MutableState dialogState;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final boolean tertiaryFlag;
    /**
     * A plain int fixed when the handler is built, unlike chapterIndexState, whose value can
     * change afterwards.
     */
    public final int chapterIndex;
    /**
     * Also fixed at construction; pageIndexState is the mutable counterpart.
     */
    public final int pageIndex;
    public final com.app.feature.novel.NovelViewModel viewModel;
    public final com.app.feature.novel.NovelBook book;
    public final androidx.compose.runtime.MutableIntState chapterIndexState;
    public final androidx.compose.runtime.MutableIntState pageIndexState;
    public final androidx.compose.runtime.MutableState overlayState;
    public final androidx.compose.runtime.MutableIntState offsetState;
    public final androidx.compose.runtime.MutableIntState progressState;

    /**
     * Sixteen arguments are stored as given. Callers must keep this exact positional order,
     * because several arguments share a type and a swap would still compile.
     */
    public ConditionalActionInvoker(com.app.feature.novel.ReaderSettings readerSettings, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, boolean z, boolean z2, boolean z3, int i, int i2, com.app.feature.novel.NovelViewModel novelViewModel, com.app.feature.novel.NovelBook novelBook, androidx.compose.runtime.MutableIntState mutableIntState, androidx.compose.runtime.MutableIntState mutableIntState2, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableIntState mutableIntState3, androidx.compose.runtime.MutableIntState mutableIntState4) {
        this.settings = readerSettings;
        this.menuState = mutableState;
        this.sheetState = mutableState2;
        this.dialogState = mutableState3;
        this.primaryFlag = z;
        this.secondaryFlag = z2;
        this.tertiaryFlag = z3;
        this.chapterIndex = i;
        this.pageIndex = i2;
        this.viewModel = novelViewModel;
        this.book = novelBook;
        this.chapterIndexState = mutableIntState;
        this.pageIndexState = mutableIntState2;
        this.overlayState = mutableState4;
        this.offsetState = mutableIntState3;
        this.progressState = mutableIntState4;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        androidx.compose.runtime.MutableState mutableState = this.menuState;
        boolean menuShown = com.app.feature.novel.NovelScreensKt.readBooleanState(mutableState);
        androidx.compose.runtime.MutableState mutableState2 = this.sheetState;
        androidx.compose.runtime.MutableState mutableState3 = this.dialogState;
        // With the menu open and a flip animation active, a tap only closes the panels
        if (menuShown && this.settings.getFlipMode() != com.app.feature.novel.Orientation.None) {
            com.app.feature.novel.NovelScreensKt.dismissPanels(mutableState, mutableState2, mutableState3);
        } else {
            // Reached when the menu is hidden, or when it is shown with flip mode None. The
            // argument order differs from the field order: the three panel states sit between
            // chapterIndexState and pageIndexState.
            com.app.feature.novel.NovelScreensKt.goToPreviousPage(this.primaryFlag, this.secondaryFlag, this.tertiaryFlag, this.chapterIndex, this.pageIndex, this.viewModel, this.book, this.chapterIndexState, mutableState, mutableState2, mutableState3, this.pageIndexState, this.overlayState, this.offsetState, this.progressState);
        }
        return kotlin.Unit.INSTANCE;
    }
}
