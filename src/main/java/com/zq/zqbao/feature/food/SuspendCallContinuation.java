package com.zq.zqbao.feature.food;

public final class SuspendCallContinuation extends O4.c_2 {
    public Object result;
    public int label;
    public final FoodRepository this$0;

    public SuspendCallContinuation(FoodRepository $receiver, O4.c_2 $completion) {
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
        // A suspension marker is returned as is, and any other result is wrapped in I4.m.
        if (safeCall == N4.a_2.COROUTINE_SUSPENDED) {
            return safeCall;
        }
        return new I4.m(safeCall);
    }
}
