/*
 * Continuation object for GroMoreAdManager.loadAdSerialized, carrying an ad type, a string, a
 * Function1, two other references and the state number across suspensions.
 */
package app.ads;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class ShowContinuation extends ContinuationImpl {
    public Object L$0;
    public AdType L$1;
    public String L$2;
    public Function1 L$3;
    public Object L$4;
    public Object result;
    public int label;
    public final GroMoreAdManager this$0;

    public ShowContinuation(GroMoreAdManager adManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set on label; loadAdSerialized is re-entered with three nulls and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadAdSerialized(null, null, null, this);
    }
}
