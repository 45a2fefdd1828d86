package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumes FuliRepository.reserveSlot after it suspends.
 */
public final class SuspendResultContinuation extends ContinuationImpl {

    public final FuliRepository owner;

    public int label;

    public FuliRepository repo;

    public Object result;

    public SuspendResultContinuation(FuliRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objReserveSlot = this.owner.reserveSlot(false, null, this);
        // If the call suspends again, the marker is passed back unchanged. Any other result is
        // returned as the call gave it.
        if (objReserveSlot == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objReserveSlot;
        }
        return objReserveSlot;
    }
}
