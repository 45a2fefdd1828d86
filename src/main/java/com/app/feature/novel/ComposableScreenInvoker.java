/*
 * Replays a NovelReaderScreen call with its eleven captured arguments when Compose invokes it with
 * a Composer and an int. Both switch branches make the identical call, so classId does not change
 * the result. The arguments are forwarded in constructor order, and the two change-bit words are
 * normalized before the call.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableScreenInvoker implements Function2 {
    public final int classId;
    public final int $$changed;
    public final int $$changed1;
    public final NovelBook $book;
    public final NovelReaderFeedAdUiState $feedStickyAdState;
    public final Function0 $onAutoFreeCoinEntryVisibilityChange;
    public final Function0 $onOpenAd;
    public final Function0 $onOpenAutoFreeCoinReward;
    public final Function1 $onTabToggleVisibilityChange;
    public final boolean $readerAutoFreeCoinEntryVisible;
    public final ChapterCoinReward $readerChapterCoinRewardUiState;
    public final int $readerReplacementManualAlignChapterUpdateKey;
    public final ReaderSettings $settings;
    public final NovelViewModel $viewModel;

    /**
     * Parameters arrive in the order NovelReaderScreen takes them, followed by the two change-bit
     * words and then classId. Reordering them here without matching the call would silently swap
     * callbacks, because the three Function0 arguments cannot be told apart by type.
     */
    public ComposableScreenInvoker(NovelBook novelBook, boolean z, ReaderSettings readerSettings, NovelReaderFeedAdUiState novelReaderFeedAdUiState, int i, ChapterCoinReward chapterCoinReward, NovelViewModel novelViewModel, Function0 function0, Function0 function02, Function0 function03, Function1 function1, int i2, int i3, int i4) {
        this.classId = i4;
        this.$book = novelBook;
        this.$readerAutoFreeCoinEntryVisible = z;
        this.$settings = readerSettings;
        this.$feedStickyAdState = novelReaderFeedAdUiState;
        this.$readerReplacementManualAlignChapterUpdateKey = i;
        this.$readerChapterCoinRewardUiState = chapterCoinReward;
        this.$viewModel = novelViewModel;
        this.$onOpenAutoFreeCoinReward = function0;
        this.$onOpenAd = function02;
        this.$onAutoFreeCoinEntryVisibilityChange = function03;
        this.$onTabToggleVisibilityChange = function1;
        // First change-bit word; the low bit is ORed in before it is normalized.
        this.$$changed = i2;
        // Second change-bit word, normalized as is with no bit added.
        this.$$changed1 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i;
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The int parameter is unboxed and ignored; only the stored bits drive the call.
                i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NovelScreensKt.NovelReaderScreen(this.$book, this.$readerAutoFreeCoinEntryVisible, this.$settings, this.$feedStickyAdState, this.$readerReplacementManualAlignChapterUpdateKey, this.$readerChapterCoinRewardUiState, this.$viewModel, this.$onOpenAutoFreeCoinReward, this.$onOpenAd, this.$onAutoFreeCoinEntryVisibilityChange, this.$onTabToggleVisibilityChange, composer, i, RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NovelScreensKt.NovelReaderScreen(this.$book, this.$readerAutoFreeCoinEntryVisible, this.$settings, this.$feedStickyAdState, this.$readerReplacementManualAlignChapterUpdateKey, this.$readerChapterCoinRewardUiState, this.$viewModel, this.$onOpenAutoFreeCoinReward, this.$onOpenAd, this.$onAutoFreeCoinEntryVisibilityChange, this.$onTabToggleVisibilityChange, composer2, i, RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
                return Unit.INSTANCE;
        }
    }
}
