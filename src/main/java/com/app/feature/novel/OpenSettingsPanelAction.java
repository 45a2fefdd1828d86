/*
 * Opens the reader settings panel. It first reports a tracking event through the view model with
 * the book, chapter index, page index and a "source" entry. It then hides the menu, shows the
 * settings, and turns the panel flag on and the overlay flag off.
 */
package com.app.feature.novel;

public final class OpenSettingsPanelAction implements kotlin.jvm.functions.Function0 {
    public final com.app.feature.novel.NovelViewModel viewModel;
    public final com.app.feature.novel.NovelBook book;
    public final int chapterIndex;
    /**
     * When true, the reported page index is 0 instead of pageIndex.
     */
    public final boolean resetPage;
    public final int pageIndex;
    public final androidx.compose.runtime.MutableState menuVisible;
    public final androidx.compose.runtime.MutableState settingsVisible;
    public final androidx.compose.runtime.MutableState panelState;
    public final androidx.compose.runtime.MutableState overlayState;

    public OpenSettingsPanelAction(com.app.feature.novel.NovelViewModel novelViewModel, com.app.feature.novel.NovelBook novelBook, int i, boolean z, int i2, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4) {
        this.viewModel = novelViewModel;
        this.book = novelBook;
        this.chapterIndex = i;
        this.resetPage = z;
        this.pageIndex = i2;
        this.menuVisible = mutableState;
        this.settingsVisible = mutableState2;
        this.panelState = mutableState3;
        this.overlayState = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        java.util.List list = com.app.feature.novel.NovelScreensKt.COIN_BURST_KEYFRAMES;
        java.lang.Integer numValueOf = java.lang.Integer.valueOf(this.chapterIndex);
        // Example: with resetPage true and pageIndex 7 the event carries page 0; with resetPage
        // false it carries 7.
        java.lang.Integer numValueOf2 = java.lang.Integer.valueOf(this.resetPage ? 0 : this.pageIndex);
        java.util.Map mapOf = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("source", "右上角"));
        this.viewModel.trackEvent("打开设置面板", "小说阅读", "", this.book, numValueOf, numValueOf2, mapOf);
        // State changes follow the tracking call. menuVisible and settingsVisible are written
        // directly, while panelState and overlayState go through NovelScreensKt helpers.
        this.menuVisible.setValue(java.lang.Boolean.FALSE);
        this.settingsVisible.setValue(java.lang.Boolean.TRUE);
        com.app.feature.novel.NovelScreensKt.setBooleanState(this.panelState, true);
        com.app.feature.novel.NovelScreensKt.setBooleanStateFlag(this.overlayState, false);
        return kotlin.Unit.INSTANCE;
    }
}
