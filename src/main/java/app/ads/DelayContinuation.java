/*
 * Continuation object that carries state for GroMoreAdManager.resolvePrice across a suspension.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {
    public double D$0;
    public Object result;
    public int label;
    public final GroMoreAdManager this$0;

    public DelayContinuation(GroMoreAdManager adManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set on label before resolvePrice is re-entered with 0.0 and null, so the
        // resumed call must read what it needs from this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolvePrice(0.0d, null, this);
    }
}
