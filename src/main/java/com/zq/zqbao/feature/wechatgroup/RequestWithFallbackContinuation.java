package com.zq.zqbao.feature.wechatgroup;

import app.compat.ComposeJava;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state for {@link WechatGroupRepository#requestWithFallback}. */
public final class RequestWithFallbackContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WechatGroupRepository owner;

    public RequestWithFallbackContinuation(WechatGroupRepository wechatGroupRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = wechatGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags a resumption. Null arguments are passed on every resume of
        // requestWithFallback.
        this.label |= Integer.MIN_VALUE;
        Object requestWithFallback = this.owner.requestWithFallback(null, null, this);
        // The suspension marker passes through unchanged. Any finished value is boxed in a Result.
        return requestWithFallback == CoroutineSingletons.COROUTINE_SUSPENDED ? requestWithFallback : ComposeJava.resultBox(requestWithFallback);
    }
}
