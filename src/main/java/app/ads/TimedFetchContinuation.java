/*
 * Continuation object for AdFlowController.runWithMinDuration, keeping a string, one other
 * reference, a long and the state number across suspensions.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedFetchContinuation extends ContinuationImpl {
    public String L$0;
    public Object L$1;
    public long J$0;
    public Object result;
    public int label;
    public final AdFlowController this$0;

    public TimedFetchContinuation(AdFlowController adFlowController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adFlowController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // runWithMinDuration is re-entered with three nulls after the top bit of label is set.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runWithMinDuration(null, null, null, this);
    }
}
