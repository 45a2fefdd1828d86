/*
 * Holds the suspension state of FeedbackRepository.submitSupplement. The repository, key,
 * timestamp, last result and resume label are kept across a suspension, and invokeSuspend calls
 * submitSupplement again with this object to resume it.
 */
package com.zq.zqbao.feature.feedback;

import app.compat.ComposeJava;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DelayedContinuation extends ContinuationImpl {
    public FeedbackRepository repository;
    public String key;
    public long timestamp;
    public Object result;
    public int label;
    public final FeedbackRepository service;

    public DelayedContinuation(FeedbackRepository feedbackRepository, ContinuationImpl completion) {
        super(completion);
        this.service = feedbackRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        Object objSubmitSupplement = this.service.submitSupplement(0L, null, null, this);
        // A suspended marker is passed back unchanged; a finished value is wrapped by
        // ComposeJava.resultBox.
        return objSubmitSupplement == CoroutineSingletons.COROUTINE_SUSPENDED ? objSubmitSupplement : ComposeJava.resultBox(objSubmitSupplement);
    }
}
