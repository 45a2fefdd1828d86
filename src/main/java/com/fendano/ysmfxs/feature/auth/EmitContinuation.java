/*
 * Holds the suspended state of PreferenceConfigMapper.emit: on resume the result and label are
 * written here and emit is re-entered with this object as its continuation.
 */
package com.fendano.ysmfxs.feature.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.theme.PreferenceConfigMapper;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceConfigMapper collector;

    public EmitContinuation(PreferenceConfigMapper collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label so the re-entered call sees a resumption rather than a fresh
        // call.
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
