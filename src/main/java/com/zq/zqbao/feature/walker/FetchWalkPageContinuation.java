/*
 * Holds the suspended state of WalkerRepository.fetchWalkPage across suspensions. Each resume
 * stores the incoming result in this object, sets the sign bit of label and calls fetchWalkPage
 * again with this object as its continuation, so the work picks up where it stopped.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state for {@link WalkerRepository#fetchWalkPage}. */
public final class FetchWalkPageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WalkerRepository walker;

    public FetchWalkPageContinuation(WalkerRepository walker, ContinuationImpl continuation) {
        super(continuation);
        this.walker = walker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // This ORs in the high bit and leaves the saved step number in the lower bits intact.
        this.label |= Integer.MIN_VALUE;
        Object fetchWalkPage = this.walker.fetchWalkPage(this);
        // COROUTINE_SUSPENDED is returned as is so the suspension reaches the caller. A completed
        // value is boxed through resultBox before it is returned.
        return fetchWalkPage == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchWalkPage : app.compat.ComposeJava.resultBox(fetchWalkPage);
    }
}
