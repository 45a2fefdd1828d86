/*
 * Holds the suspension state of FeedbackRepository.submitFeedback. The repository, description,
 * image URL and title fields carry values across a suspension, and invokeSuspend calls
 * submitFeedback again with this object to resume it.
 */
package com.zq.zqbao.feature.feedback;

import app.compat.ComposeJava;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UploadContinuation extends ContinuationImpl {
    public FeedbackRepository repository;
    public String description;
    public String imageUrl;
    public String title;
    public Object result;
    public int label;
    public final FeedbackRepository service;

    public UploadContinuation(FeedbackRepository feedbackRepository, ContinuationImpl completion) {
        super(completion);
        this.service = feedbackRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        Object objSubmitFeedback = this.service.submitFeedback(null, null, null, null, this);
        // The suspended marker passes through unchanged; a finished result is boxed.
        return objSubmitFeedback == CoroutineSingletons.COROUTINE_SUSPENDED ? objSubmitFeedback : ComposeJava.resultBox(objSubmitFeedback);
    }
}
