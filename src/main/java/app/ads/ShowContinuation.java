package app.ads;

import kotlin.jvm.functions.Function1;

import continuations.ContinuationImpl;

import sync.AdView;

/**
 * Holds the state of a suspended loadAdSerialized call: slot type, id, callback and view.
 */
public final class ShowContinuation extends ContinuationImpl {
    public Object L$0;
    public AdSlotType L$1;
    public String L$2;
    public Function1 L$3;
    public AdView L$4;
    public Object result;
    public int label;
    public final AdManager this$0;

    public ShowContinuation(AdManager adManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadAdSerialized with this object, which carries the saved fields.
        return AdManager.loadAdSerialized(this.this$0, null, null, null, this);
    }
}
