/*
 * Continuation object for GroMoreAdManager.queryPrevalue, carrying its saved references, a string,
 * a double and the state number across suspensions.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayContinuation extends ContinuationImpl {
    public GroMoreAdManager L$0;
    public Object L$1;
    public String L$2;
    public double D$0;
    public Object result;
    public int label;
    public final GroMoreAdManager this$0;

    public PlayContinuation(GroMoreAdManager adManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters queryPrevalue with null and 0.0, so values needed on resume come from this
        // object's fields.
        return this.this$0.queryPrevalue(null, 0.0d, this);
    }
}
