/*
 * Carries the state for resuming AppPreferences.updateWxShareStatus after it suspends: the
 * receiver, the result handed back, an int slot I$0 and the label counter.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PreferenceContinuation extends ContinuationImpl {
    public int I$0;
    public Object result;
    public int label;
    public final AppPreferences this$0;

    public PreferenceContinuation(AppPreferences $receiver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    public final Object invokeSuspend(Object $result) {
        // Store the result, flag the resume and re-enter the suspend function.
        this.result = $result;
        // The OR sets only the sign bit and leaves the other bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateWxShareStatus(null, this);
    }
}
