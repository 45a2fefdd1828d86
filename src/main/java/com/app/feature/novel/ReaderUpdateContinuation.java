package com.app.feature.novel;

/**
 * Suspension record for NovelViewModel.awaitChapterLoad. Resuming sets the sign bit of label and
 * re-enters that method with this object.
 */
public final class ReaderUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long end;
    public int index;
    public int label;
    public NovelViewModel owner;
    public Object result;
    public final NovelViewModel this$0;
    public long start;
    public String text;

    public ReaderUpdateContinuation(NovelViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitChapterLoad(null, 0, 0L, this);
    }
}
