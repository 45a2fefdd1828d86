/*
 * Suspension frame for DesktopWidgetService.refreshConfig. It holds the resume value, the label,
 * two config-response slots and a service slot. Each resumption stores the incoming result and
 * hands this frame back to refreshConfig, which carries on from the recorded label.
 */
package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.model.DesktopWidgetConfigResponse;

public final class DesktopWidgetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DesktopWidgetConfigResponse L$0;
    public DesktopWidgetConfigResponse L$1;
    public DesktopWidgetService L$2;
    public int label;
    public final DesktopWidgetService owner;
    public Object result;

    public DesktopWidgetContinuation(DesktopWidgetService embeddedRepository2, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = embeddedRepository2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit follows the Kotlin coroutine convention by which the owning method
        // tells a resumed frame from a fresh call.
        this.label |= Integer.MIN_VALUE;
        Object refreshConfig = this.owner.refreshConfig(this);
        // COROUTINE_SUSPENDED is passed through unchanged; any other result is returned as the call gave it.
        if (refreshConfig == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return refreshConfig;
        }
        return refreshConfig;
    }
}
