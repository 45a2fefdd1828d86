/*
 * Keeps the suspended state of AuthRepository.sendCode; on resume it records the result, sets
 * label's top bit and re-enters sendCode with itself.
 */
package com.fendano.ysmfxs.feature.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendCodeContinuation extends ContinuationImpl {
    /**
     * Repository saved across a sendCode suspension.
     */
    public AuthRepository savedRepository;
    public Object result;
    public int label;
    public final AuthRepository repository;

    public SendCodeContinuation(AuthRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return repository.sendCode(null, this);
    }
}
