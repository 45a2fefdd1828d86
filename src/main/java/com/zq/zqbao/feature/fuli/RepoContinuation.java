/*
 * A continuation for FuliRepository.getVipLevels. On resume it stores the outcome, flags label,
 * and calls getVipLevels again with itself, returning that call's result.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FuliRepository source;
    public RepoContinuation(FuliRepository src, ContinuationImpl c) { super(c); source = src; }
    @Override public Object invokeSuspend(Object r) {
        this.result = r;
        // This sets the sign bit and keeps the low bits, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object res = source.getVipLevels(this);
        return res;
    }
}
