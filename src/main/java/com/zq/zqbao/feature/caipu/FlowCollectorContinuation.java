/*
 * Resume frame for PreferenceConfigMapper.emit. invokeSuspend stores the resumed value and hands
 * this frame back to emit as its continuation.
 */
package com.zq.zqbao.feature.caipu;

import app.theme.PreferenceConfigMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectorContinuation extends ContinuationImpl {
    public Object result;
    public final PreferenceConfigMapper collector;
    public int label;

    public FlowCollectorContinuation(PreferenceConfigMapper preferenceConfigMapper, Continuation continuation) {
        super(continuation);
        this.collector = preferenceConfigMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is the Kotlin flag telling emit that this continuation is being resumed,
        // not newly created.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
