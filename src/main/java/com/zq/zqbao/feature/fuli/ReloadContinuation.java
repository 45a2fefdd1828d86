/*
 * Suspension frame for FuliRepository.alipayAuthCallback with one repository slot. Each resumption
 * records the result, marks the label and re-enters alipayAuthCallback with this frame.
 */
package com.zq.zqbao.feature.fuli;

public final class ReloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FuliRepository L$0;
    public int label;
    public final FuliRepository owner;
    public Object result;

    public ReloadContinuation(FuliRepository fuliRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = fuliRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is the coroutine marker that alipayAuthCallback uses to tell a resumed
        // frame from a fresh call.
        this.label |= Integer.MIN_VALUE;
        Object authorizeAlipay = this.owner.alipayAuthCallback(null, null, this);
        // COROUTINE_SUSPENDED is passed through unchanged; any other result is returned as the call gave it.
        if (authorizeAlipay == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return authorizeAlipay;
        }
        return authorizeAlipay;
    }
}
