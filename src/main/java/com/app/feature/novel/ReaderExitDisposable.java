package com.app.feature.novel;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;

/**
 * Runs when the reader leaves composition. It closes the banner, starts a new feed-ad token, cancels
 * and drops the chapter prefetch, destroys the feed ad, resets the feed-ad state and ends the reading
 * session (its exit event).
 */
public final class ReaderExitDisposable implements DisposableEffectResult {
    public final State $bookId$delegate;
    public final State $chapterIndex$delegate;
    public final State $pageIndex$delegate;
    public final NovelViewModel this$0;

    public ReaderExitDisposable(NovelViewModel $receiver, State $bookId$delegate, State $chapterIndex$delegate, State $pageIndex$delegate) {
        this.this$0 = $receiver;
        this.$bookId$delegate = $bookId$delegate;
        this.$chapterIndex$delegate = $chapterIndex$delegate;
        this.$pageIndex$delegate = $pageIndex$delegate;
    }

    @Override
    public final void dispose() {
        NovelViewModel novelViewModel = this.this$0;
        novelViewModel.closeBanner();
        // The increment comes before the state below, so that state carries the new token.
        novelViewModel.setNativeToken$app(novelViewModel.getNativeToken$app() + 1L);
        kotlinx.coroutines.Job readJob = novelViewModel.prefetchJob;
        if (readJob != null) {
            readJob.cancel(null);
        }
        novelViewModel.prefetchJob = null;
        novelViewModel.getAdvHelper$app().destroyNativeAd();
        NovelReaderFeedAdUiState event = new NovelReaderFeedAdUiState(false, false, novelViewModel.getNativeToken$app(), "");
        kotlinx.coroutines.flow.MutableStateFlow readerEvents = novelViewModel.getReaderFeedAdState$app();
        readerEvents.getClass();
        readerEvents.setValue(event);
        // The delegates are read after the ad is destroyed. endSession takes chapter, page and book id
        // in that order.
        String text = (String) this.$bookId$delegate.getValue();
        int value = ((Number) this.$chapterIndex$delegate.getValue()).intValue();
        int value2 = ((Number) this.$pageIndex$delegate.getValue()).intValue();
        novelViewModel.endSession(value, value2, text, "exit_reader");
    }
}
