package com.zq.zqbao.feature.fuli;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended FuliRepository.enterRedrain call. Label and result decide where it
 * resumes.
 */
public final class EnterRedrainContinuation extends ContinuationImpl {
    public FuliRepository L$0;
    public int label;
    public Object result;
    public final FuliRepository this$0;

    public EnterRedrainContinuation(FuliRepository fuliRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = fuliRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        Object objEnterRedrain = this.this$0.enterRedrain(this);
        // A suspended marker passes through, and a finished value is returned as the call gave it.
        return objEnterRedrain;
    }
}
