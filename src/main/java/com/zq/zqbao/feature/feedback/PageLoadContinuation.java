/*
 * Holds the suspension state of FeedbackRepository.fetchMyFeedback, that is, the last result and
 * the resume label. When resumed, it calls fetchMyFeedback again with this object.
 */
package com.zq.zqbao.feature.feedback;

import app.compat.ComposeJava;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PageLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FeedbackRepository repository;

    public PageLoadContinuation(FeedbackRepository feedbackRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = feedbackRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks this call as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        Object objFetchMyFeedback = this.repository.fetchMyFeedback(0, 0, this);
        // A finished value is boxed with ComposeJava.resultBox; the suspended marker passes
        // through unchanged.
        return objFetchMyFeedback == CoroutineSingletons.COROUTINE_SUSPENDED ? objFetchMyFeedback : ComposeJava.resultBox(objFetchMyFeedback);
    }
}
