/*
 * Keeps the resume state of a suspended NovelRepository.getRankingMeta call. invokeSuspend saves
 * the delivered value in result, sets the sign bit of state to mark a resumption, and calls
 * getRankingMeta again with this object.
 */
package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChapterContinuationB extends ContinuationImpl {
    public NovelRepository L$0;
    public Object result;
    public int state;
    public final NovelRepository this$0;

    public ChapterContinuationB(NovelRepository novelRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = novelRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.getRankingMeta(null, this);
    }
}
