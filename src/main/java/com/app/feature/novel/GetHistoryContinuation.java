/*
 * Holds the resume state for NovelRepository.getHistory: invokeSuspend saves the delivered result,
 * sets the sign bit of label and calls getHistory again with this same object, which lets that
 * call recognise a resumption.
 */
package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetHistoryContinuation extends ContinuationImpl {
    public NovelRepository L$0;
    public Object result;
    public int label;
    public final NovelRepository this$0;

    public GetHistoryContinuation(NovelRepository novelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = novelRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getHistory(this);
    }
}
