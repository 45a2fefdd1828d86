/*
 * Holds the resume state for NovelRepository.getBookshelf: invokeSuspend saves the delivered
 * result, sets the sign bit of label and calls getBookshelf again with this same object, which
 * lets that call recognise a resumption and reuse it.
 */
package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetBookshelfContinuation extends ContinuationImpl {
    public NovelRepository L$0;
    public Object result;
    public int label;
    public final NovelRepository this$0;

    public GetBookshelfContinuation(NovelRepository novelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = novelRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getBookshelf(this);
    }
}
