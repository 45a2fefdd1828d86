/*
 * Holds the suspended state of WechatGroupRepository.createQrCode. Each resume stores the incoming
 * value, marks label with its sign bit and calls createQrCode again with this same continuation,
 * so the request resumes at its saved step.
 */
package com.zq.zqbao.feature.wechatgroup;

import app.compat.ComposeJava;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state for {@link WechatGroupRepository#createQrCode}. */
public final class CreateQrCodeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WechatGroupRepository owner;

    public CreateQrCodeContinuation(WechatGroupRepository wechatGroupRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = wechatGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is kept here for createQrCode to consume after re-entry.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object createQrCode = this.owner.createQrCode(this);
        // The suspension marker is returned untouched so the caller also suspends. A completed
        // value is boxed through resultBox.
        return createQrCode == CoroutineSingletons.COROUTINE_SUSPENDED ? createQrCode : ComposeJava.resultBox(createQrCode);
    }
}
