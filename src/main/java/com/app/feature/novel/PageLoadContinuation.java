/*
 * Suspension record for NovelRepository.removeFromBookshelf: it keeps the resumed result and
 * label, and on resume re-enters that method with 0L and this record.
 */
package com.app.feature.novel;

public final class PageLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final NovelRepository this$0;
    public NovelRepository owner;

    public PageLoadContinuation(NovelRepository repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks the record as one being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.removeFromBookshelf(0L, this);
    }
}
