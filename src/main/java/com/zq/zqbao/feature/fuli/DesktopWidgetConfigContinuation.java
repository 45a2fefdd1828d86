package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.model.DesktopWidgetConfigResponse;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended refreshConfigByAction call. The L$ fields keep its locals across
 * suspension points.
 */
public final class DesktopWidgetConfigContinuation extends ContinuationImpl {
    public DesktopWidgetService L$0;
    public DesktopWidgetConfigResponse L$1;
    public String L$2;
    public DesktopWidgetConfigResponse L$3;
    public int label;
    public Object result;
    public final DesktopWidgetService this$0;

    public DesktopWidgetConfigContinuation(DesktopWidgetService desktopWidgetService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = desktopWidgetService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters refreshConfigByAction with this object, so the call picks up its saved label
        // and fields.
        Object objRefreshConfigByAction = this.this$0.refreshConfigByAction(null, (Continuation) this);
        // A suspended marker passes through unchanged, and any finished value is returned
        // as the call gave it.
        return objRefreshConfigByAction;
    }
}
