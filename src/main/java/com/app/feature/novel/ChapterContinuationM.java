/*
 * Keeps the resume state of a suspended NovelRepository.getRankings call. invokeSuspend saves the
 * delivered value in result, sets the sign bit of state to mark a resumption, and re-enters
 * getRankings with four nulls and this object.
 */
package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChapterContinuationM extends ContinuationImpl {
    public NovelRepository L$0;
    public Object result;
    public int state;
    public final NovelRepository this$0;

    public ChapterContinuationM(NovelRepository novelRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = novelRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.getRankings(null, null, null, null, this);
    }
}
