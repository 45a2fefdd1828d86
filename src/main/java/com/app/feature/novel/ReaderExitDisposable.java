package com.app.feature.novel;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;

/**
 * Runs when the reader leaves composition. It stops reading, starts a new session id, cancels and
 * drops the read job, flushes the saver, emits a session event and reports the exit.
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
        novelViewModel.stopReading();
        // The increment comes before the event below, so that event carries the new session id.
        novelViewModel.sessionId += 1L;
        kotlinx.coroutines.Job readJob = novelViewModel.readJob;
        if (readJob != null) {
            readJob.cancel(null);
        }
        novelViewModel.readJob = null;
        novelViewModel.saver.flush();
        NovelReaderFeedAdUiState event = new NovelReaderFeedAdUiState(novelViewModel.sessionId, 11);
        kotlinx.coroutines.flow.MutableStateFlow readerEvents = novelViewModel.readerEvents;
        readerEvents.getClass();
        readerEvents.k(null, event);
        // The delegates are read after the flush. reportReaderExit takes chapter, page and book id
        // in that order.
        String text = (String) this.$bookId$delegate.getValue();
        int value = ((Number) this.$chapterIndex$delegate.getValue()).intValue();
        int value2 = ((Number) this.$pageIndex$delegate.getValue()).intValue();
        novelViewModel.reportReaderExit(value, value2, text, "exit_reader");
    }
}
