/*
 * Holds the suspended state of a PreferenceConfigMapper.emit call; on resume it stores the result
 * and re-enters emit with itself.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceConfigMapper collector;

    public SettingsCollectContinuation(PreferenceConfigMapper preferenceConfigMapper, Continuation continuation) {
        super(continuation);
        this.collector = preferenceConfigMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit tells emit that this object is a resumed continuation, not a new caller's.
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
