/*
 * Carries the paused state of AppPreferences.readFuliPageCache. On resume, invokeSuspend keeps the
 * incoming result, flags label and calls that method again with this object as its continuation.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadFuliPageCacheContinuation extends ContinuationImpl {
    public AppPreferences L$0;
    public Object result;
    public int label;
    public final AppPreferences this$0;

    public ReadFuliPageCacheContinuation(AppPreferences appPreferences, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appPreferences;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        // The method's return value, suspended marker or final result, is handed straight back to
        // the caller.
        return this.this$0.readFuliPageCache(this);
    }
}
