/*
 * Holds the state of a suspended PreferenceConfigMapper emit call so that call can continue from
 * where it stopped.
 */
package com.zq.zqbao.feature.fuli;

import app.theme.PreferenceConfigMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {

    public int label;

    public final PreferenceConfigMapper collector;

    public Object result;

    public CollectorContinuation(PreferenceConfigMapper collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before emit is re-entered with this same object, and the
        // resumed value travels in result.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
