/*
 * Suspension frame for DesktopWidgetService.fetchConfig that holds only the label and the last
 * result. Resuming it records the result, flags the label and returns whatever fetchConfig
 * returns, COROUTINE_SUSPENDED included.
 */
package com.zq.zqbao.feature.fuli;

public final class FuliRepoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final DesktopWidgetService owner;
    public Object result;

    public FuliRepoContinuation(DesktopWidgetService aggregate, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = aggregate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchConfig(null, null, this);
    }
}
