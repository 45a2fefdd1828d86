/*
 * Reports a banner dismissal. invoke reads the banner state when it is called, not at
 * construction, and passes its show token to the view model's onBannerDismissed. Both variants do
 * the same.
 */
package com.app.feature.novel;

public final class SyncStateAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final com.app.feature.novel.NovelViewModel viewModel;
    public final androidx.compose.runtime.State bannerState;

    /**
     * The variant is the last argument.
     */
    public SyncStateAction(com.app.feature.novel.NovelViewModel novelViewModel, androidx.compose.runtime.State state, int i) {
        this.variant = i;
        this.viewModel = novelViewModel;
        this.bannerState = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        com.app.feature.novel.NovelViewModel novelViewModel = this.viewModel;
        androidx.compose.runtime.State state = this.bannerState;
        switch (this.variant) {
            case 0:
                java.util.List list = com.app.feature.novel.NovelScreensKt.COIN_BURST_KEYFRAMES;
                // The state's value must be a NovelBannerAdUiState, or the cast throws.
                novelViewModel.onBannerDismissed(((com.app.feature.novel.NovelBannerAdUiState) state.getValue()).getShowToken());
                return unit;
            default:
                java.util.List list2 = com.app.feature.novel.NovelScreensKt.COIN_BURST_KEYFRAMES;
                novelViewModel.onBannerDismissed(((com.app.feature.novel.NovelBannerAdUiState) state.getValue()).getShowToken());
                return unit;
        }
    }
}
