/*
 * Resumes FuliRepository.loginWechat after a suspension by calling it again with a null argument
 * and this object as the continuation.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public FuliRepository repositoryRef;
    public Object rawResult;
    public int cachedRepository;
    public final FuliRepository repository;

    public ResumeContinuation(FuliRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.rawResult = $result;
        // cachedRepository serves as the step counter here; its sign bit is set and its other bits
        // are kept.
        this.cachedRepository |= Integer.MIN_VALUE;
        Object outcome = this.repository.loginWechat(null, this);
        // Both branches return the call's result unchanged, whether that result is the suspension
        // marker or a finished value.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        // Completed without suspending: box the value as a result.
        return outcome;
    }
}
