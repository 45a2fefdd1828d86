package com.app.feature.novel;

/**
 * Suspension record for the NovelViewModel.ensureSocketConnected. Resuming sets label's sign bit
 * and re-enters it with this object.
 */
public final class ReaderCContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final NovelViewModel this$0;
    public NovelViewModel owner;
    public String text;

    public ReaderCContinuation(NovelViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.ensureSocketConnected(null, this);
    }
}
