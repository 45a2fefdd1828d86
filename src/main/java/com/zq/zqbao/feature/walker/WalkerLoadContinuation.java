/*
 * Resumption state for WalkerRepository.runRequest. When resumed it re-enters that method, hands
 * back the suspended marker unchanged, and otherwise passes the finished value through
 * ComposeJava.resultBox before returning it.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WalkerLoadContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public final WalkerRepository outer;

    public WalkerLoadContinuation(WalkerRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object runRequest = outer.runRequest(null, null, this);
        // The suspended marker must go back as is, so the caller suspends too instead of treating
        // the marker as a result.
        if (runRequest == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return runRequest;
        }
        return app.compat.ComposeJava.resultBox(runRequest);
    }
}
