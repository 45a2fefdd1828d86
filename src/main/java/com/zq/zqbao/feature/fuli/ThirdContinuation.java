/*
 * On resume this records the outcome, sets the sign bit of label and calls getSpinPage again with
 * itself, returning that call's result.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of FuliRepository.getSpinPage.
 */
public final class ThirdContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FuliRepository source;
    public ThirdContinuation(FuliRepository src, ContinuationImpl c) { super(c); source = src; }
    @Override public Object invokeSuspend(Object r) {
        this.result = r;
        // The low bits survive, so a label of 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        Object res = source.getSpinPage(this);
        return res;
    }
}
