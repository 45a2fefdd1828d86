/*
 * Carries the suspended state of NovelRepository.batchRemoveFromHistory so that the call can be
 * resumed through this object.
 */
package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Состояние suspend-вызова batchRemoveFromHistory. */
public final class BatchRemoveHistoryContinuation extends ContinuationImpl {
    public NovelRepository sink;
    public Object result;
    public int label;
    public final NovelRepository owner;

    public BatchRemoveHistoryContinuation(NovelRepository repo, ContinuationImpl completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters the method with a null argument and this
        // object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.batchRemoveFromHistory(null, this);
    }
}
