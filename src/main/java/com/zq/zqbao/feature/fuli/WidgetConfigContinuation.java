/*
 * Holds the suspended state of cacheImages on DesktopWidgetService. It keeps the fetched
 * DesktopWidgetConfigResponse, a fetchDone flag and a service reference across suspension. On
 * resume it saves the value in result and sets the sign bit of labelBits. It then calls
 * cacheImages again with a null first argument and itself.
 */
package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.model.DesktopWidgetConfigResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetConfigContinuation extends ContinuationImpl {
    public DesktopWidgetConfigResponse config;
    public boolean fetchDone;
    public int labelBits;
    public Object result;
    public final DesktopWidgetService repository;
    public DesktopWidgetService savedUseCase;

    public WidgetConfigContinuation(DesktopWidgetService desktopWidgetService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = desktopWidgetService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.repository.cacheImages(null, this);
    }
}
