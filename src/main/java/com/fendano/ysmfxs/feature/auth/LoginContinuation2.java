/*
 * Saves the suspended state of AuthRepository.loginWithCode; resuming stores the result, sets
 * label's top bit and calls loginWithCode again with this object.
 */
package com.fendano.ysmfxs.feature.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation2 extends ContinuationImpl {
    /**
     * Repository slot kept across a loginWithCode suspension.
     */
    public AuthRepository savedRepository;
    public Object result;
    public int label;
    public final AuthRepository repository;

    public LoginContinuation2(AuthRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return repository.loginWithCode(null, null, this);
    }
}
