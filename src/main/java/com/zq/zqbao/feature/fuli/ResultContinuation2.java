package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumes FuliRepository.queryAdvReward after it suspends.
 */
public final class ResultContinuation2 extends ContinuationImpl {

    public int label;

    public final FuliRepository repository;

    public Object result;

    public ResultContinuation2(FuliRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objQueryAdvReward = this.repository.queryAdvReward(null, this);
        // If the call suspends again, the marker is passed back unchanged. Any other result is
        // returned as the call gave it.
        if (objQueryAdvReward == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objQueryAdvReward;
        }
        return objQueryAdvReward;
    }
}
