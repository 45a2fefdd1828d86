/*
 * Carries the paused state of a PreferenceConfigMapper.emit call. When the awaited step completes,
 * invokeSuspend records the outcome and re-enters emit with this same object so that emit can pick
 * up where it stopped.
 */
package app.settings;

import app.theme.PreferenceConfigMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * This mapper's emit is re-entered on every resumption. It is fixed at construction.
     */
    public final PreferenceConfigMapper collector;

    public FlowEmitContinuation(PreferenceConfigMapper collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so emit continues from its saved state
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object)null, this);
    }
}
