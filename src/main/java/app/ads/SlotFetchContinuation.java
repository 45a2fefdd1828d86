/*
 * Continuation object for AdFlowController.resolvePlacement, holding three references, an int and
 * the state number between suspensions.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SlotFetchContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public String L$2;
    public int I$0;
    public Object result;
    public int label;
    public final AdFlowController this$0;

    public SlotFetchContinuation(AdFlowController adFlowController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adFlowController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // resolvePlacement is re-entered with 0 and nulls, so values needed on resume come from
        // these fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolvePlacement(0, null, null, null, this);
    }
}
