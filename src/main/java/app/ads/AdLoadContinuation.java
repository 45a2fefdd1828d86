/*
 * Continuation object for AdFlowController.loadInterstitial that keeps its saved fields and the
 * latest resume value between suspensions.
 */
package app.ads;

import android.app.Activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdLoadContinuation extends ContinuationImpl {
    public AdFlowController L$0;
    public Activity L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public int I$0;
    public Object result;
    public int label;
    public final AdFlowController this$0;

    public AdLoadContinuation(AdFlowController adFlowController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adFlowController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE has only the top bit set, so OR-ing it keeps the low bits of label;
        // loadInterstitial is re-entered with null and 0 arguments, so whatever it needs on resume
        // must come from this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadInterstitial(null, 0, null, null, null, this);
    }
}
