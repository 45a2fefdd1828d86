/*
 * On resume this stores the outcome, sets the sign bit of label and re-enters getYuyuePage with
 * this continuation, returning its result. The firstSource field is not written anywhere in this
 * class.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of FuliRepository.getYuyuePage.
 */
public final class SourceContinuation extends ContinuationImpl {
    public final FuliRepository source;
    public FuliRepository firstSource; // for getYuyuePage
    public Object result;
    public int label;
    public SourceContinuation(FuliRepository src, ContinuationImpl c) { super(c); source = src; }
    @Override public Object invokeSuspend(Object r) {
        this.result = r;
        // The OR keeps the low bits of label, so 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        Object res = source.getYuyuePage(this);
        return res;
    }
}
