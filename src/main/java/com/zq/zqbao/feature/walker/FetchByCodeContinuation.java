/*
 * Holds the suspended state of WalkerRepository.fetchByCode between resumptions. The coroutine
 * machinery calls invokeSuspend, which stores the delivered result, marks the label and re-enters
 * fetchByCode with this same object, so the method continues from its saved step.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state for {@link WalkerRepository#fetchByCode}. */
public final class FetchByCodeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WalkerRepository walker;

    public FetchByCodeContinuation(WalkerRepository walker, ContinuationImpl continuation) {
        super(continuation);
        this.walker = walker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is stored here so that fetchByCode can read it back from this object
        // when it re-enters.
        this.result = result;
        // The sign bit of label is set on every resume. Lower bits keep the step number.
        this.label |= Integer.MIN_VALUE;
        Object fetchByCode = this.walker.fetchByCode(0, this);
        // The suspension marker passes up unchanged so the caller suspends too. Any finished value
        // goes through resultBox first.
        return fetchByCode == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchByCode : app.compat.ComposeJava.resultBox(fetchByCode);
    }
}
