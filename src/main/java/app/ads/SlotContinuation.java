/*
 * Continuation object for GroMoreAdManager.waitSdkReady, keeping a manager reference, an int and
 * the state number across suspensions.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SlotContinuation extends ContinuationImpl {
    public GroMoreAdManager L$0;
    public int I$0;
    public Object result;
    public int label;
    public final GroMoreAdManager this$0;

    public SlotContinuation(GroMoreAdManager adManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // waitSdkReady receives only this object, with the top bit of label set before the call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.waitSdkReady(this);
    }
}
