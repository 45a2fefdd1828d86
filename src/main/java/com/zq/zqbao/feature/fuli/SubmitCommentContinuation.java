/*
 * Each resume stores the incoming value, sets the sign bit of label, and re-enters the owning
 * repository's method with three null arguments and this object.
 */
package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.model.CommentSubmissionItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumes FuliRepository.refreshCommentState. The mutable fields carry its state from suspension
 * to resume.
 */
public final class SubmitCommentContinuation extends ContinuationImpl {

    public final FuliRepository owner;

    public FuliRepository repo;

    public Object result;

    public CommentSheetState request;

    public int label;

    public CommentSubmissionItem item;

    public SubmitCommentContinuation(FuliRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The call's value, which may be the suspension marker, is returned unchanged.
        return this.owner.refreshCommentState(null, null, null, this);
    }
}
