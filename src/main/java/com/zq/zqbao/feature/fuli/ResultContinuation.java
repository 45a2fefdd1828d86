/*
 * On resume this stores the outcome in result, sets the sign bit of label and calls getPmdMessages
 * again with this object. It returns whatever that call returns.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of FuliRepository.getPmdMessages.
 */
public final class ResultContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FuliRepository source;
    public ResultContinuation(FuliRepository src, ContinuationImpl c) { super(c); source = src; }
    @Override public Object invokeSuspend(Object r) {
        this.result = r;
        // The low bits of label are kept, so a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        Object res = source.getPmdMessages(this);
        return res;
    }
}
