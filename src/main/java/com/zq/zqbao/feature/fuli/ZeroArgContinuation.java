/*
 * On resume this records the outcome, flags label with the sign bit and calls getSpinPrizeRecords
 * again, passing 0 for both leading arguments and itself as the continuation.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of FuliRepository.getSpinPrizeRecords.
 */
public final class ZeroArgContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FuliRepository source;
    public ZeroArgContinuation(FuliRepository src, ContinuationImpl c) { super(c); source = src; }
    @Override public Object invokeSuspend(Object r) {
        this.result = r;
        // The low bits are kept, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object res = source.getSpinPrizeRecords(0, 0, this);
        return res;
    }
}
