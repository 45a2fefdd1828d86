/*
 * Holds the suspension state of FeedbackRepository.uploadImages, including an imageUrls list, the
 * last result and the resume label. invokeSuspend calls uploadImages again with this object to
 * resume it.
 */
package com.zq.zqbao.feature.feedback;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImageListContinuation extends ContinuationImpl {
    public ArrayList imageUrls;
    public Object result;
    public int label;
    public final FeedbackRepository service;

    public ImageListContinuation(FeedbackRepository feedbackRepository, ContinuationImpl completion) {
        super(completion);
        this.service = feedbackRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The call's result is returned as is, without the suspended check or resultBox wrapping.
        return this.service.uploadImages(null, this);
    }
}
