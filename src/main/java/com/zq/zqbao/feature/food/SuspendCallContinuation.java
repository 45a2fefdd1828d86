package com.zq.zqbao.feature.food;

public final class SuspendCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FoodRepository this$0;

    public SuspendCallContinuation(FoodRepository $receiver, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The top bit of label is set before safeCall is re-entered with this object as its
        // continuation.
        this.label |= 0x80000000;
        Object safeCall = this.this$0.safeCall(null, null, this);
        // A suspension marker is returned as is, and any other result is boxed as the Result it returns.
        if (safeCall == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return safeCall;
        }
        return app.compat.ComposeJava.resultBox(safeCall);
    }
}
