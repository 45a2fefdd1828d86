/*
 * Keeps the suspended state of AuthRepository.saveLoginInfo; resuming stores the result, sets
 * label's top bit and calls saveLoginInfo again with this object.
 */
package com.fendano.ysmfxs.feature.auth;

import com.zq.zqbao.data.remote.model.TrackResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyContinuation extends ContinuationImpl {
    /**
     * Repository and TrackResponse slots kept across a saveLoginInfo suspension.
     */
    public AuthRepository savedRepository;
    public TrackResponse savedResponse;
    public Object result;
    public int label;
    public final AuthRepository repository;

    public VerifyContinuation(AuthRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return repository.saveLoginInfo(null, this);
    }
}
