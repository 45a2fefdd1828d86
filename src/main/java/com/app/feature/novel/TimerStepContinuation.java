/*
 * Resume state for the suspend function NovelRepository.addToBookshelf: invokeSuspend stores the
 * delivered result and re-enters addToBookshelf with this object as its continuation.
 */
package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation for NovelRepository.addToBookshelf; stores the result and re-enters the suspend function. */
public final class TimerStepContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final NovelRepository owner;
    public NovelRepository savedRepository;

    public TimerStepContinuation(NovelRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells addToBookshelf that this call is a resumption, so it reuses this
        // continuation rather than creating another.
        this.label |= Integer.MIN_VALUE;
        return this.owner.addToBookshelf(0L, this);
    }
}
