package com.zq.zqbao.feature.fuli;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended FuliRepository.claimReserveReward call. L$0 keeps the repository
 * across suspension.
 */
public final class ClaimReserveRewardContinuation extends ContinuationImpl {
    public FuliRepository L$0;
    public int label;
    public Object result;
    public final FuliRepository this$0;

    public ClaimReserveRewardContinuation(FuliRepository fuliRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = fuliRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        Object objClaimReserveReward = this.this$0.claimReserveReward(this);
        // The suspended marker is returned as is, and a finished value is returned as the call gave it.
        return objClaimReserveReward;
    }
}
