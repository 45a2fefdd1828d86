/*
 * Holds the suspended state of WalkerRepository.exchangeSteps. On resume it stores the delivered
 * value, sets the sign bit of label and calls exchangeSteps again with 0L and this continuation.
 * The returned value is passed up unwrapped.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state for {@link WalkerRepository#exchangeSteps}. */
public final class ZeroDelayContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WalkerRepository walker;

    public ZeroDelayContinuation(WalkerRepository walker, ContinuationImpl continuation) {
        super(continuation);
        this.walker = walker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit is added on top of the saved step number. It does not replace it.
        this.label |= Integer.MIN_VALUE;
        Object exchangeSteps = this.walker.exchangeSteps(0L, this);
        // Both the suspension marker and a finished value reach the caller unchanged, because no
        // resultBox step is applied here.
        return exchangeSteps;
    }
}
