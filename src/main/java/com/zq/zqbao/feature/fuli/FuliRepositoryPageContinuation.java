/*
 * Resumption frame for FuliRepository.getFuliPage. It saves the resumed value in result, sets the
 * top bit of label and re-enters getFuliPage with itself, returning that call's value as is.
 */
package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.model.FuliPageResponse;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FuliRepositoryPageContinuation extends ContinuationImpl {
    public int label;
    public final FuliRepository owner;

    public FuliRepositoryPageContinuation(FuliRepository fuliRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fuliRepository;
    }

    public FuliPageResponse response;

    public Object savedResult;
    public Object result;

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 1 becomes -2147483647. The response and savedResult fields are not written by
        // this class.
        this.label |= Integer.MIN_VALUE;
        Object fuliPage = this.owner.getFuliPage(this);
        return fuliPage;
    }
}
