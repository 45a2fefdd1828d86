package com.zq.zqbao.feature.fuli;

import java.io.Serializable;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumes FuliRepository.settleRedrainReward after it suspends.
 */
public final class SerializableResultContinuation extends ContinuationImpl {

    public FuliRepository repo;

    public final FuliRepository owner;

    public Object result;

    public int label;

    public SerializableResultContinuation(FuliRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objSettleRedrainReward = this.owner.settleRedrainReward(0.0d, this);
        // If the call suspends again, the marker is passed back unchanged. Any other Serializable
        // result is returned as the call gave it.
        if (objSettleRedrainReward == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objSettleRedrainReward;
        }
        return objSettleRedrainReward;
    }
}
