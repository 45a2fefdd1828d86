/*
 * Keeps the resume state of a suspended NovelRepository.getHome call, with L$0, I$0 and I$1
 * holding saved locals. invokeSuspend stores the delivered value, flags the sign bit of state as a
 * resumption, and re-enters getHome with this object.
 */
package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryLoadContinuation extends ContinuationImpl {
    public NovelRepository L$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int state;
    public final NovelRepository this$0;

    public RepositoryLoadContinuation(NovelRepository novelRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = novelRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.getHome(null, null, 0, 0, this);
    }
}
