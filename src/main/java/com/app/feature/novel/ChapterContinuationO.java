/*
 * Keeps the resume state of a suspended NovelRepository.getReadingProgress call. invokeSuspend
 * saves the delivered value in result, flags the sign bit of state as a resumption, and re-enters
 * getReadingProgress with 0L and this object.
 */
package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChapterContinuationO extends ContinuationImpl {
    public NovelRepository L$0;
    public Object result;
    public int state;
    public final NovelRepository this$0;

    public ChapterContinuationO(NovelRepository novelRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = novelRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.getReadingProgress(0L, this);
    }
}
