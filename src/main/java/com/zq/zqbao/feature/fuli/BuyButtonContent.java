/*
 * Continuation that re-enters FuliRepository.uploadCommentImage. invokeSuspend stores the resumed
 * result, sets the sign bit of label, and calls uploadCommentImage with null arguments and itself,
 * returning whatever that call returns.
 */
package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.model.CommentPresignResponse;

public final class BuyButtonContent extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String savedString;
    public byte[] savedBytes;
    public CommentPresignResponse presignResponse;
    public int label;
    public Object result;
    public FuliRepository savedRepository;
    public final FuliRepository repository;

    public BuyButtonContent(FuliRepository fuliRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = fuliRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.uploadCommentImage(null, null, this);
    }
}
