/*
 * Holds the resume state for NovelRepository.getChapters: on resumption invokeSuspend stores the
 * delivered result, sets the sign bit of label as the resumption marker and re-enters getChapters
 * with this same continuation.
 */
package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetChaptersContinuation extends ContinuationImpl {
    public NovelRepository L$0;
    public Object result;
    public int label;
    public final NovelRepository this$0;

    public GetChaptersContinuation(NovelRepository novelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = novelRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getChapters(0L, this);
    }
}
