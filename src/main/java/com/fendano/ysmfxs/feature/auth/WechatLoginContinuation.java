/*
 * Suspended state for AuthRepository.wechatLogin; on resume it saves the result, flags label's top
 * bit and re-enters wechatLogin with itself.
 */
package com.fendano.ysmfxs.feature.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WechatLoginContinuation extends ContinuationImpl {
    /**
     * Repository kept across a wechatLogin suspension.
     */
    public AuthRepository savedRepository;
    public Object result;
    public int label;
    public final AuthRepository repository;

    public WechatLoginContinuation(AuthRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return repository.wechatLogin(null, this);
    }
}
