/*
 * Holds the suspended state of WalkerRepository.fetchWerunConfig across suspensions. When the
 * coroutine machinery resumes it, invokeSuspend records the value, flags label and calls
 * fetchWerunConfig again with this same continuation, so execution resumes from the stored step
 * instead of starting over.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state for {@link WalkerRepository#fetchWerunConfig}. */
public final class FetchWerunConfigContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WalkerRepository walker;

    public FetchWerunConfigContinuation(WalkerRepository walker, ContinuationImpl continuation) {
        super(continuation);
        this.walker = walker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value from the finished suspension is kept in this object for fetchWerunConfig to
        // read on re-entry.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object fetchWerunConfig = this.walker.fetchWerunConfig(this);
        // The suspension marker is returned as is. Any other outcome is wrapped by resultBox.
        return fetchWerunConfig == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchWerunConfig : app.compat.ComposeJava.resultBox(fetchWerunConfig);
    }
}
