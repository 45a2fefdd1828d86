/*
 * Holds the suspension state of FeedbackRepository.fetchPageConfig. invokeSuspend stores the
 * incoming result, marks label as resumed and calls fetchPageConfig again with this object.
 */
package com.zq.zqbao.feature.feedback;

import app.compat.ComposeJava;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FeedbackRepository repository;

    public StatusContinuation(FeedbackRepository feedbackRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = feedbackRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object objFetchPageConfig = this.repository.fetchPageConfig(this);
        // The suspended marker is returned unchanged; a completed value is wrapped by
        // ComposeJava.resultBox.
        return objFetchPageConfig == CoroutineSingletons.COROUTINE_SUSPENDED ? objFetchPageConfig : ComposeJava.resultBox(objFetchPageConfig);
    }
}
